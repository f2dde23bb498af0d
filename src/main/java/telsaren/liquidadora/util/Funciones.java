package telsaren.liquidadora.util;

import telsaren.liquidadora.maestros.CodigoBarra;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.channels.FileChannel;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Scanner;

import org.apache.log4j.Logger;

public class Funciones {

	public static Logger informe = Logger.getLogger(Funciones.class.getName());

	/**
	 * @descripcion:separar el codigo de barras en la sus partes correspondientes
	 * @param codb
	 * @return
	 */
	public static CodigoBarra separarCodigoBarras(String codb) {
		CodigoBarra cod = new CodigoBarra();
		try {
			// Fixed-width layout: 6 date, 4 user, 4 shift, 1 company, rest amount; a shorter code
			// throws and a partly filled object is returned.
			cod.setFecha(codb.substring(0, 6));
			cod.setUsuario(codb.substring(6, 10));
			cod.setTurno(codb.substring(10, 14));
			cod.setEmpresa(codb.substring(14, 15));
			cod.setImporte(codb.substring(15));
			return cod;
		} catch (Exception e) {
			e.printStackTrace();
			informe.error("Error en codigo de barras:"+e.getMessage());
			return cod;
		}

	}// creamos el Objeto codigodebarras con sus partes

	/**
	 * @descripcion: obtenemos el importe de la Scan en formato String para eliminar ceros
	 *               y preparar el importe a la visualizacion
	 * @param imp (String)
	 * @return
	 */
	public static String pasarImporteaString(String imp) {
		try {
			// Expects at least 3 integer digits first, e.g. "012550" gives "12.550"; leading zeros
			// are dropped only from the integer part.
			String parteentera = imp.substring(0, 3);
			int entero = Integer.valueOf(parteentera);
			String partedecimal = imp.substring(3);
			String importe = String.valueOf(entero) + "."
					+ partedecimal;
			return importe;
		} catch (NumberFormatException e) {
			informe.error("El importe no es un número");
			e.printStackTrace();
			return "0";
		}

	}// Comprobamos si el importe es un numero.

	public static String formatFechaString(String fecha) {
		// Input is YYMMDD; "240315" gives "15-03".
		String dia = fecha.substring(4, 6);
		String mes = fecha.substring(2, 4);
		String fechaF = dia.concat("-").concat(mes);

		return fechaF;
	}// Formateamos la fecha a una fecha tipo String

	public static String formatFechaAnioString(String fecha) {
		String dia = fecha.substring(4, 6);
		String mes = fecha.substring(2, 4);
		String anio = fecha.substring(0, 2);
		// Rearranges YYMMDD to DDMMYY; "240315" gives "150324".
		String fechaF = dia.concat(mes).concat(anio);

		return fechaF;
	}// Formateamos la fecha a una fecha tipo String

	
	/**
	 * @descripcion:  pasa una fecha formato YYMMDD al formato java (delimitador) 
	 * @param fecha
	 * @param delimiter
	 * @return Date
	 */
	public static Date formateaFechaddMMyyyDel(String fecha, String delimiter) {

		// Defaults to today, so a null, empty, wrong-length or invalid date silently becomes the
		// current date.
		Date fechasql = new Date(System.currentTimeMillis());
		try {
			if (fecha != null && !fecha.equalsIgnoreCase("")
					&& fecha.length() == 6) {
				// Two-digit years are always taken as 20YY.
				String anyo1 = "20";
				String anyo2 = fecha.substring(0, 2);
				String anyo = anyo1.concat(anyo2);
				String mes = fecha.substring(2, 4);
				String dia = fecha.substring(4, 6);
				String fechaF = anyo.concat(delimiter).concat(mes)
						.concat(delimiter).concat(dia);
				informe.error("La fecha formateada es: " + fechaF);
				// Date.valueOf needs yyyy-mm-dd, so the delimiter must be "-" or this throws and
				// today is returned.
				fechasql = Date.valueOf(fechaF);
			}
			return fechasql;
		} catch (Exception e) {

			informe.error("Error en fecha");
			return fechasql;
		}

	}// Formatear Fecha (yyyy-mm-dd)
	
	
	/**
	 * @descripcion: pasa una fecha formato DDMMYY al formato java (delimitador) 
	 * @param fecha
	 * @param delimiter
	 * @return fecha
	 */
	public static Date formateaFechaddMMyyyy(String fecha, String delimiter) {

		Date fechasql = new Date(System.currentTimeMillis());
		try {
			if (fecha != null && !fecha.equalsIgnoreCase("")
					&& fecha.length() == 6) {
				String anyo1 = "20";
				// Input here is DDMMYY; "150324" gives 2024-03-15 with "-" as the delimiter.
				String anyo2 = fecha.substring(4);
				String anyo = anyo1.concat(anyo2);
				String mes = fecha.substring(2, 4);
				String dia = fecha.substring(0, 2);
				String fechaF = anyo.concat(delimiter).concat(mes)
						.concat(delimiter).concat(dia);
				informe.info("La fecha formateada es: " + fechaF);
				fechasql = Date.valueOf(fechaF);
			}
			return fechasql;
		} catch (Exception e) {

			informe.error("Error en fecha");
			return fechasql;
		}

	}// Fin de formateaFechaddMMyyyy

	/**
	 * @descripcion: validamos la fecha 
	 */
	public static boolean validarFecha(String fecha) {
		// 6 caracteres sin guion, o bien con guiones
		String dia = "";
		String mes = "";
		String anio = "";
		String fechadada = "";
		boolean validado = false;
		try {
			if (fecha.indexOf("-") == -1) {// si viene sin -no -1 indexOF
				if (fecha.length() != 6) {// si no tiene 6 caracteres
					return false;
				} // hasta aqui validamos un poco mas la fecha.El resto por el
					// formato.
				dia = fecha.substring(0, 2);// si es numero
				int diai = Integer.parseInt(dia);
				// Only upper bounds are checked here; a day or month of 00, or a negative number,
				// is left to the strict parser below.
				if (diai > 31) {// si es mayor que 31
					return false;
				}
				mes = fecha.substring(2, 4);// si es numero
				int mesi = Integer.parseInt(mes);
				if (mesi > 12) {// si es mayor que 12
					return false;
				}
				anio = fecha.substring(4, 6);
				fechadada = dia.concat("-").concat(mes)
						.concat("-").concat(anio);

			} else {// vamos a comprobar la fecha por el formato
				fechadada = fecha;// fecha con guiones y asignadas dia mes anio
			}// fin del else para comprobar con guiones
			// The parser is strict, so a date like 31-02-24 fails instead of rolling over.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy");
			sdf.setLenient(false);
			java.util.Date d = sdf.parse(fechadada);// convertir en dia
			java.util.Date fechaminima = sdf.parse("17-01-13");// fecha mínima admitida
			java.util.Date actual = new java.util.Date();// no es mayor que la que esta
			// Accepts dates after the minimum and up to now; the minimum date itself is rejected.
			if ((d.compareTo(actual) < 1)&&(d.compareTo(fechaminima)>0)) {
				validado = true;
			}// if de la condicion de la fecha
			return validado;
		} catch (ParseException e) {
			informe.error("Error: Fecha introducida erronea " + e.getMessage().toString());
			return false;
		} catch (Exception e) {
			informe.error("Error: " + e.getMessage().toString());
			return false;
		}
	}// finde validar fecha

	/**
	 * @descripcion: formateamos la fecha
	 * @param fecha
	 * @return
	 */
	public static String formatearFecha(java.util.Date fecha) {
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM");
		String formattedDate = formatter.format(fecha);
		return formattedDate;
	}//fin de formatearfecha

	public static String formatearFechayear(java.util.Date fecha) {
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		String formattedDate = formatter.format(fecha);
		return formattedDate;
	}// fin de formatearfecha

	/**
	 * @Descrpcion: 
	 *  Copia un fichero de una ruta a otra  
	 * */
	public static int copiaFichero(String fichero1, String fichero2) {

		int copia = 0;
		try {
			FileInputStream fis = new FileInputStream(fichero1);
			FileOutputStream fos = new FileOutputStream(fichero2);
			FileChannel inChannel = fis.getChannel();
			FileChannel outChannel = fos.getChannel();
			// A single transferTo call may copy fewer bytes than requested; the return value is
			// 0, or -1 when the copy fails.
			inChannel.transferTo(0, inChannel.size(), outChannel);
			fis.close();
			fos.close();
		} catch (IOException ioe) {
			informe.error("Error al Generar Copia");
			copia = -1;
		}

		return copia;
	}// fin de copia fichero

	/**
	 * @Descripcion: 
	 * Se introduce un texto por el teclado
	 * */
	public static String ingresaTextoporteclado() {
		Scanner entrada = new Scanner(System.in); // Crea lector de consola
		String texto = entrada.next(); // Lee el texto de la consola
		// Closing the Scanner also closes System.in, so later console reads fail.
		entrada.close();
		// Cierra el objeto que lee de la consola
		return texto; // Devuelve el texto introducido
	}

	/**
	 * @descripcion: formateamos el precio eliminado ceros
	 */
	public static String formatearPrecio(double precioSinFormat,
			int numdecimales) {
		try {
			String myPattern = "###,###,###,##0";
			for (int i = 0; i < numdecimales; i++) {
				if (i == 0) {
					myPattern = myPattern + ".";
				}
				myPattern = myPattern + "0";
			}
			DecimalFormat df = new DecimalFormat(myPattern);
			double decimales = numdecimales;
			// Rounds half up before formatting, e.g. 123.456 with 2 decimals gives "123.46";
			// separators follow the default locale.
			String precioRedondeado = new Double(Math.round(precioSinFormat
					* Math.pow(10, decimales))
					/ Math.pow(10, decimales)).toString();
			String precioFinal = (df.format(new Double(precioRedondeado)));
			return precioFinal;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			informe.error("Error en formateoprecio: "+e.getMessage());
		}

		return "";
	}// Fin de formatearPrecio

	public static String formatearSaldo(int saldo) {

		String saldoS = String.valueOf(saldo);
		if (saldo != 0) {
			BigDecimal saldoB = new BigDecimal(saldoS);
			BigDecimal div = new BigDecimal("100");
			// Exact division by 100; 12345 gives "123.45" with a point, while zero returns "0,00"
			// with a comma.
			saldoB = saldoB.divide(div);
			saldoS = String.valueOf(saldoB);
			return saldoS;
		} else {
			saldoS = "0,00";
			return saldoS;
		}
	}

	/**
	 * @Descripcion : se busca el vector, elemento por elemento con un valor.
	 *              Hacemos la búsqueda binaria
	 * @param :X
	 *            valor buscado
	 * @param :A
	 *            Array
	 * @return : posición del valor o -1
	 */
	public static int busqueda(int X, int[] A) {
		// A must be sorted in ascending order, otherwise the result is undefined.
		int inicio = 0, fin = A.length - 1, medio = 0;
		while (inicio <= fin) {
			medio = (inicio + fin) / 2;
			if (A[medio] < X) {
				inicio = medio + 1;
			} else if (A[medio] > X) {
				fin = medio - 1;
			} else {
				return medio;// posición encontrada en el array
			}
		}
		return -1;// no se ha encontrado
	}

	public static String formateaFechaMySQL(String fecha, String delimitador) {
		try {
			// split takes a regex, so delimiters such as "." or "|" need escaping; input that does
			// not split into three parts returns "".
			String[] elementofecha = fecha.split(delimitador);
			String fechamysql = "";
			if (elementofecha.length == 3) {
				fechamysql = elementofecha[2].concat(delimitador)
						.concat(elementofecha[1]).concat(delimitador)
						.concat(elementofecha[0]);

			}
			return fechamysql;

		} catch (Exception e) {
			e.printStackTrace();
			informe.error("Error en formateo de fecha"+e.getMessage());
			return "";
		}

	}

	public static int formateaNumerosincoma(String importe) {
		int importentero = 0;
		try {
			// Removes every point, so "1.234.56" becomes 123456; a non-numeric value returns 0.
			importe = importe.replace(".", "");
			importentero = Integer.valueOf(importe);
			
		} catch (NumberFormatException e) {
			informe.error("NO es un entero nuestro importe " + importe);
		}

		return importentero;
	}// Fin de formatearnumercosincoma

	public static String formateaNumeroconcoma(String importe) {
		String importentero = importe;
		try {
			importentero = importe.replace(".", ",");
		} catch (NumberFormatException e) {
			informe.error("NO se puede cambiar punto por coma para " + importe);
		}
		return importentero;
	}// Fin de formateanumeroconcoma

}
