package telsaren.liquidadora.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento de los campos de texto que no admite mas caracteres que su limite.
 */
public class JTextFieldLimit extends PlainDocument {

	private static final long serialVersionUID = 1L;
	private int limite;

	public JTextFieldLimit(int limite) {
		this.limite = limite;
	}

	@Override
	public void insertString(int offset, String texto, AttributeSet atributos) throws BadLocationException {
		// Null is ignored. An insertion that would pass the limit is dropped whole, not cut: with
		// limit 4 and 3 characters, pasting 2 adds nothing.
		if (texto != null && getLength() + texto.length() <= limite) {
			super.insertString(offset, texto, atributos);
		}
	}
}
