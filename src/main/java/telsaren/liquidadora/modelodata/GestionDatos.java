package telsaren.liquidadora.modelodata;

import conexionBD.ConexionBDatos;

import telsaren.liquidadora.maestros.Conductor;
import telsaren.liquidadora.maestros.RegHC;
import telsaren.liquidadora.maestros.RegIN;
import telsaren.liquidadora.maestros.dao.LoginDao;
import telsaren.liquidadora.maestros.dao.SaldoDao;
import telsaren.liquidadora.service.SaldosAcumulados;
import telsaren.liquidadora.service.SaldosAcumuladosImpl;
import telsaren.liquidadora.util.Funciones;

import java.sql.Connection;
import java.util.Vector;

import org.apache.log4j.Logger;

public class GestionDatos {
	
	/**
	 * Shared by every static method here; getMovimientossaldo reads the driver last set by
	 * getConductor, so getConductor must run first.
	 */
	private static Conductor c;
	/**
	 * Each row is {formatted amount, date as dd-MM-yyyy}; replaced on every getMovimientossaldo
	 * call, empty until then.
	 */
	public static String[][] mRegHC = new String[0][0];
	public static String[][] mRegIn = new String[0][0];
	public static String haber="";
	public static Logger informe = Logger.getLogger(GestionDatos.class.getName());
	public static boolean existe = false;
	 
    /**
	 * @descripcion: comprueba el acceso de login
	 * @param usuario
	 * @param fecha
	 * @param pass
	 * @return
	 */
	public static synchronized boolean isLogeado(String usuario, String fecha, String pass){
		int id=0;
    	try {
    		id=Integer.valueOf(usuario);
			informe.info("isLogeado:  "+ usuario+fecha);
			return LoginDao.getLoginAccess(id,pass);
		} catch (NumberFormatException e) {
			informe.error("Error en el login"+e.getMessage());
			return false;
		}
    }
    
    
    /**
	 * @Descripcion: crea el conductor con los datos de acceso
	 * @param usuario: id del usuario
	 * @param fecha: fecha del ordenador
	 * @param pass: pass del usuario
	 * @param importe: cantidad de la scan
	 * @return
	 */
	public static synchronized Conductor getConductor(String usuario, String fecha, String pass, String importe){
    	// A new Conductor replaces the shared one even when parsing fails, so a bad id leaves a
    	// driver with no id set.
    	c=new Conductor();
    	String nombre;
		try {
			nombre = LoginDao.getUsuario(usuario, pass);
			// Integer.valueOf throws NumberFormatException for a non-numeric id; the catch logs it
			// and still returns the partly filled driver.
			c.setConductorId(Integer.valueOf(usuario));
	    	// The incoming date is read as DDMMYY; anything not 6 characters long becomes today's
	    	// date.
	    	c.setFecha(Funciones.formateaFechaddMMyyyy(fecha, "-"));
	    	c.setNombre(nombre);
	    	c.setImportealiquidar(importe);
			informe.info("getConductor:  "+ usuario+fecha+importe);
		} catch (NumberFormatException e) {
			informe.error("Error en la consecución del conductor");
		}				
        return c;
    }
  
    /**
	 * @Descripcion: Llamamos desde el controlador a los movimientos de hc y in, conectamos con la base de datos y
	 * devuelve los saldos de los movimientos.
	 * @return String: Conectado o no.
	 */
	public static synchronized String getMovimientossaldo(){
		int saldo = 0;
		String conexion="";
		Connection con = null;
		try {
			con = ConexionBDatos.getConnectionIbus();
			if(con!=null) {
				// Auto-commit is turned off so the reads below run inside one transaction.
				con.setAutoCommit(false);//por transacciones
				
				SaldosAcumulados saldoAcumulados=new SaldosAcumuladosImpl();
				
				Vector<RegHC> vRegHC= SaldoDao.getRegHCByCnd(c.getCnd_id(),false,con);	
						mRegHC=getMatrizHC(vRegHC);
			
				Vector<RegIN> vRegIN=SaldoDao.getRegINByCnd(c.getCnd_id(),false,con);	
				// getImporteGMV runs before setFecha, so the date it sees is still the login date.
				existe=SaldoDao.getImporteGMV(c, con);
				c.setFecha(SaldoDao.getFechaSaldo());
				// The balance is in cents; it is divided by 100 only for display, e.g. 12345 gives
				// "123.45" in haber.
				saldo = SaldoDao.calculaSaldo(vRegHC, vRegIN);
				haber=Funciones.formatearPrecio((double) saldo/100,2);
				c.setSaldo(String.valueOf(saldo));
				// The cumulative balances need both vectors, so this runs after calculaSaldo has
				// been given the same unaltered vectors.
				saldoAcumulados.setSaldosAcumulados(vRegHC, vRegIN); //Obtiene saldos acumulados	
				vRegIN = saldoAcumulados.getVectorRegINconSaldosAcum();
				mRegIn=getMatrizIN(vRegIN);
				
				informe.info("getMovimientossaldo: añadimos importes Scan coin y los de la expendedora");
				conexion="conectado";
				
				// Closed here on success; the catch closes it when anything above throws.
				con.close();
				con=null;
			}else {
				conexion="no hay conexión";
			}//Fin if conexion 
			// Callers get a status string, not the data; the data lands in mRegHC, mRegIn, haber
			// and c.
			return conexion;			
		} catch (Exception e) {
			e.printStackTrace();
			informe.error("Error en movimientos saldo "+e.getMessage());				
			ConexionBDatos.limpieza(null, null, con);
			return "Error en Movimientos: getMovimientoSaldo";
		}		
		
	}//Fin de getMovimientoSaldo
	
	/**
	 * @Descripcion: Creamos la tabla de Hispacounter
	 */
	public static String[][]  getMatrizHC(Vector<RegHC> hc){
		String[][] arrayobjetoshc=new String[0][];
		try{

			int tamanio=hc.size();
			int i=0; int j=0;
			// An empty vector yields a 0x2 matrix; a null vector throws and the empty 0x0 array is
			// returned.
			arrayobjetoshc=new String[tamanio][2];
			
			for(RegHC h:hc){
				// Each pass of the loop writes both columns, so the while body runs once per
				// record.
				while(j<2){					
					arrayobjetoshc[i][j++]=h.getImpformat();
					arrayobjetoshc[i][j++]=Funciones.formatearFechayear(h.getFechaTrabajo());
				}
				j=0;
				i++;
			}
			informe.info("getMatrizHC: formateamos la fecha");
			return arrayobjetoshc;
		}catch(Exception e){
			e.printStackTrace();
		}
		return arrayobjetoshc;
	}//Fin de getMatrizHC
	
	/**
	 * @Descripcion: Creamos la tabla de scancoin
	 */
	public static String[][]  getMatrizIN(Vector<RegIN> in){
		
		String[][] arrayobjetosin=new String[0][];
		try{

			int tamanio=in.size();
			int i=0; int j=0;
			arrayobjetosin=new String[tamanio][2];
			
			for(RegIN h:in){
				while(j<2){					
					// IN amounts are shown with a leading minus because they reduce the balance.
					arrayobjetosin[i][j++]="-".concat(h.getImpformat());
					arrayobjetosin[i][j++]=Funciones.formatearFechayear(h.getFechaTrabajo());
				}
				j=0;
				i++;
			}
			informe.info("getMatrizIN: formateamos la fecha");
			return arrayobjetosin;
		}catch(Exception e){
			informe.error("Error en la creación de tablas matrizin:"+e.getMessage());
		}
		return arrayobjetosin;
	}//Fin de getMatrizIN
}
