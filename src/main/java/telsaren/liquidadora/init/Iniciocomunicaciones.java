package telsaren.liquidadora.init;

import telsaren.liquidadora.comunicacion.control.ServidorHiloLiquidadora;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Logger;

/**
 * Clase principal que se encarga de arrancar el proceso del servidor socket a la escucha 
 * de peticiones
 */
public class Iniciocomunicaciones
	{
		public static Logger informe = Logger
				.getLogger(Iniciocomunicaciones.class.getName());
		
		public static void main(String[] args) throws IOException
			{
				ServerSocket ss=null;//Socket de servidor.
				Socket socket = null;//Nuevo socket.
				System.out.print("Inicializando servidor... ");
				informe.info("Inicializando servidor... ");
				try 
				{
					// Listens on TCP port 5500. If the port cannot be bound, the outer catch logs
					// it and main returns.
					ss= new ServerSocket(5500);
					// This loop never exits on its own. Each connection gets its own
					// ServidorHiloLiquidadora thread, so accept is reached again at once.
					while(true) 
					{
						try
						{
						//Invoke the garbage collector, so it can collect any accumulated memory.
						System.gc();
						if (Thread.currentThread() != null){
						    Thread.currentThread().interrupt();
						}
						informe.info("Socket escuchando");
						socket = ss.accept();
						informe.info("Nueva conexi&oacute;n entrante: " + socket.getPort());
						(new ServidorHiloLiquidadora(socket)).start();
						}
						catch (Exception ex)
						{
							// A failure with one connection is only logged, and the loop keeps
							// listening.
							informe.error("Error en la conexi\u00f3n entrante: " + ex.getMessage());
						}
					} 
				}
				catch (Exception ex) 
				{
					informe.error("Error en Inicializaci\u00f3n: " + ex.getMessage());
					return;
				} 
			}
	}
