/*
 * Builds and parses text frames made of a header line, a newline and a comma-separated body whose
 * first field is a transaction number. Parsing goes through getDatosTrama, and the builders reuse
 * that number from an incoming frame to prefix a reply command. Every method logs exceptions and
 * returns an empty string or array instead of throwing.
 */
package telsaren.liquidadora.comunicacion.service;

import telsaren.liquidadora.comunicacion.atributos.Atributos;

import org.apache.log4j.Logger;

public class Gestiontrama {

	public static Logger informe = Logger.getLogger(Gestiontrama.class
			.getName());

	public static String construirTrama(String trama, String comando) {

		try {
			String[] datos = getDatosTrama(trama);
			String numtransaccion = datos[0].trim();
			// E.g. frame "CAB\n42,OK" with command "ACK" gives "42,ACK"; a null frame makes
			// getDatosTrama return an empty array, so datos[0] throws and "" is returned.
			String nuevatrama = numtransaccion.concat(",").concat(comando);
			return nuevatrama;

		} catch (Exception e) {
			informe.error("Error en la construcción de la trama:"
					+ e.getMessage());
		}

		return "";
	}

	public static String getComando(String trama) {

		try {
			String[] datos = getDatosTrama(trama);
			String numtransaccion = datos[0].trim();
			return numtransaccion;

		} catch (Exception e) {
			informe.error("Error en conseguir Comando:"
					+ e.getMessage());
		}

		return "";
	}

	public static String[] getDatosTrama(String trama) {

		try {

			// With no newline indexOf gives -1 and the whole text becomes the body; "CAB\n42,OK"
			// yields ["42","OK"].
			int posi = trama.indexOf("\n");
			String tramaaux = trama.substring(posi + 1);
			String[] datos = tramaaux.split(",");
			return datos;

		} catch (Exception e) {
			informe.error("Error en conseguir los datos de la trama:"
					+ e.getMessage());
		}

		return new String[0];
	}

	public static String getCabecera(String trama) {

		try {
			String cabecera = "";
			int posi = trama.indexOf("\n");
			// Without a newline posi is -1, substring throws, and the catch returns an empty
			// header.
			cabecera = trama.substring(0, posi);
			return cabecera;

		} catch (Exception e) {
			informe.error("Error en Cabecera de la trama:" + e.getMessage());
		}

		return "";
	}

	public static String construirTramasin(String comando) {

		try {

			String trama = Atributos.cabecera + "\n" + comando;
			return trama;

		} catch (Exception e) {
			informe.error("Error en la construcción de la trama sin:"
					+ e.getMessage());
		}

		return "";
	}

	public static String construirTrama(String trama, String comando,
			String resto) {

		try {
			String[] datos = getDatosTrama(trama);
			String numtransaccion = datos[0].trim();
			String nuevatrama = numtransaccion.concat(",").concat(comando)
					.concat(",").concat(resto);
			return nuevatrama;

		} catch (Exception e) {
			informe.error("Error en la construcción de la trama con resto:"
					+ e.getMessage());
		}

		return "";
	}

}
