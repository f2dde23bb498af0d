/*
 * Checks the two configuration readers. The conexionBD singleton is read from the classpath, and
 * the service Configuracion is read from a file path, giving null for keys when the file does not
 * exist.
 */
package conexionBD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class ConfiguracionTest {

	@Test
	public void leeJdbcDelClasspath() {
		// Expects the classpath properties to point jdbc.urlibus at a local MariaDB ibus database.
		assertEquals("jdbc:mariadb://localhost:3306/ibus", Configuracion.getInstance().getProperty("jdbc.urlibus"));
	}

	@Test
	public void leeUnFicheroDeDatosYUnoQueFaltaQuedaVacio() throws Exception {
		File fichero = File.createTempFile("Datosacceso", ".properties");
		fichero.deleteOnExit();
		FileWriter escritor = new FileWriter(fichero);
		escritor.write("A2=1234\n");
		escritor.close();
		assertEquals("1234", new telsaren.liquidadora.comunicacion.service.Configuracion(fichero.getPath()).getProperty("A2"));
		// A path that does not exist must not throw; every key is simply absent.
		assertNull(new telsaren.liquidadora.comunicacion.service.Configuracion("no/existe.properties").getProperty("A2"));
	}
}
