/*
 * Checks the login queries against two drivers inserted directly: password match, the name given
 * on login, and the id lookup.
 */
package telsaren.liquidadora.maestros.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import telsaren.liquidadora.BaseDatos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LoginDaoTest {

	@Before
	public void conductores() throws Exception {
		BaseDatos.ejecutar("insert into liquidadoras.usuarios values (9001, '1111', 'Ana'), (9002, '2222', '')");
	}

	@After
	public void borrar() throws Exception {
		BaseDatos.borrar(9001);
		BaseDatos.borrar(9002);
	}

	@Test
	public void compruebaElAccesoYDaElNombre() {
		assertTrue(LoginDao.getLoginAccess(9001, "1111"));
		assertFalse(LoginDao.getLoginAccess(9001, "2222"));
		assertEquals("Ana", LoginDao.getUsuario("9001", "1111"));
		// Driver 9002 has an empty name, so getUsuario answers with the id.
		assertEquals("9002", LoginDao.getUsuario("9002", "2222"));
		assertEquals("9001", LoginDao.validacionUsuario(9001));
		// An unknown id gives an empty string, not null.
		assertEquals("", LoginDao.validacionUsuario(9003));
	}
}
