/*
 * Stand-in for the liquidadora machine (the cash machine's own software), a host program that is
 * not available here. It is not part of the program: it only lets Iniciocomunicaciones run.
 * - It listens on 127.0.0.1:5501, prints each frame that the program sends it and answers
 *   <n>,99 with that frame's own transaction number.
 * - Each line typed on its standard input (101, 120,49, 120,13, ...) goes to 127.0.0.1:5500 as a
 *   frame with its own running number, and the answer is printed.
 * Run with: java stubs/Liquidadora.java
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class Liquidadora {

	static final String cabecera = "125,12703,host";

	public static void main(String[] args) throws Exception {
		ServerSocket escucha = new ServerSocket(5501, 50, InetAddress.getByName("127.0.0.1"));
		Thread hilo = new Thread(() -> {
			while (true) {
				try (Socket socket = escucha.accept()) {
					BufferedReader entrada = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					entrada.readLine();
					String cuerpo = entrada.readLine();
					System.out.println("<- " + cuerpo);
					String numero = cuerpo == null ? "0" : cuerpo.split(",")[0].trim();
					escribir(socket.getOutputStream(), cabecera + "\n" + numero + ",99\n");
				} catch (Exception e) {
					System.out.println("Error en la escucha: " + e.getMessage());
				}
			}
		});
		hilo.setDaemon(true);
		hilo.start();
		System.out.println("Liquidadora escuchando en 127.0.0.1:5501");

		BufferedReader teclado = new BufferedReader(new InputStreamReader(System.in));
		int numero = 1;
		String linea;
		while ((linea = teclado.readLine()) != null) {
			if (linea.trim().isEmpty()) {
				continue;
			}
			try (Socket socket = new Socket("127.0.0.1", 5500)) {
				escribir(socket.getOutputStream(), cabecera + "\n" + (numero++) + "," + linea.trim() + "\n");
				BufferedReader entrada = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				String respuesta;
				while ((respuesta = entrada.readLine()) != null) {
					if (!respuesta.equals(cabecera)) {
						System.out.println("-> " + respuesta);
					}
				}
			} catch (Exception e) {
				System.out.println("Error en el envio: " + e.getMessage());
			}
		}
	}

	static void escribir(OutputStream salida, String trama) throws Exception {
		salida.write(trama.getBytes("UTF-8"));
		salida.flush();
	}
}
