/*
 * Checks each query of ServicioWebSoap end to end against SWParadas serving the data file,
 * asserting one chosen element of each reply by index. Setup order matters: the server and proxy
 * properties are set once before all tests, a ServicioWebSoap is built with the Robolectric
 * application before each test, and the server is stopped after all of them. The proxy port is
 * shared global state, which the unresponsive-service test swaps and then restores.
 */
package lorverio.cuandollega.smpbariloche.servidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import transporte.SWParadas;

// El stand-in de SWParadas corre en un puerto libre; el cliente lo alcanza como proxy HTTP
@RunWith(RobolectricTestRunner.class)
public class ServicioWebSoapTest {

	private static HttpServer servidor;

	@BeforeClass
	public static void iniciar() throws Exception {
		// Port 0 lets the system pick a free port; the data path is relative to the working
		// directory.
		servidor = SWParadas.iniciar(0, Path.of("stubs/swparadas/bariloche.txt"));
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + servidor.getAddress().getPort());
	}

	@Before
	public void crear() {
		// The instance is not kept; the tests then call only static methods.
		new ServicioWebSoap(RuntimeEnvironment.getApplication());
	}

	@AfterClass
	public static void detener() {
		servidor.stop(0);
		// Only the host is cleared; without http.proxyHost the JDK does not use http.proxyPort.
		System.clearProperty("http.proxyHost");
	}

	@Test
	public void lineasDeBariloche() {
		var linea = ServicioWebSoap.SWRecuperarLineas(650).get(2);
		assertEquals("3 LINEA 72", linea.getCodigo() + " " + linea.getDescripcion());
	}

	@Test
	public void callesDeUnaLinea() {
		var calle = ServicioWebSoap.SWRecuperarCallesPorLinea(1, "").get(2);
		assertEquals("5 AV. BUSTILLO", calle.getCodigo() + " " + calle.getDescripcion());
	}

	@Test
	public void interseccionesDeUnaLineaEnUnaCalle() {
		var interseccion = ServicioWebSoap.SWRecuperarInterseccionPorLineaYCalle(1, 1, "").get(1);
		assertEquals("4 VILLEGAS", interseccion.getCodigo() + " " + interseccion.getDescripcion());
	}

	@Test
	public void paradasDeUnaLineaEnUnaEsquina() {
		var parada = ServicioWebSoap.SWRecuperarParadasPorLineaCalleEInterseccion(1, 1, 4).get(0);
		assertEquals("1002 BRC1002 MITRE Y VILLEGAS", parada.getCodigo() + " " + parada.getIdentificador() + " " + parada.getDescripcion());
	}

	@Test
	public void paradasCercanasLaMasCercanaPrimero() {
		// get(1) is the second stop because results come nearest first; this reply also carries
		// the street names.
		var parada = ServicioWebSoap.SWRecuperarParadasCercanas("-41.1335", "-71.3080").get(1);
		assertEquals("1003 BRC1003 MORENO Y QUAGLIA MORENO QUAGLIA", parada.getCodigo() + " " + parada.getIdentificador() + " "
				+ parada.getDescripcion() + " " + parada.getCallePrincipal() + " " + parada.getCalleInterseccion());
	}

	@Test
	public void recorridoDeUnaLinea() {
		var punto = ServicioWebSoap.SWRecuperarRecorridos(1).get(3);
		// Coordinates are doubles here, so they print as -41.127 and -71.39 without padding.
		assertEquals("AV. BUSTILLO KM 7 -41.127 -71.39", punto.getDescripcion() + " " + punto.getLatitud() + " " + punto.getLongitud());
	}

	@Test
	public void proximosArribosDeUnaLinea() {
		var arribo = ServicioWebSoap.SWRecuperarProximosArribos("BRC1001", 1, "").get(0);
		// Every field, coordinates included, is a string that keeps the service's text, hence
		// -41.13300 with its trailing zeros.
		assertEquals("LINEA 20 LLAO LLAO 3 min -41.13300 -71.29800 -41.13350 -71.30800", String.join(" ", arribo.getDescripcionLinea(),
				arribo.getDescripcionBandera(), arribo.getArribo(), arribo.getLatitud(), arribo.getLongitud(), arribo.getLatParada(), arribo.getLongParada()));
	}

	@Test
	public void proximosArribosDeTodasLasLineasEnUnaParada() {
		// Line code 0 returns arrivals of every line at the stop; the second of them is LINEA 50.
		var arribo = ServicioWebSoap.SWRecuperarProximosArribosDesdeParadasCercanas("BRC1001", 0, "").get(1);
		assertEquals("LINEA 50 CERRO OTTO 4 min", arribo.getDescripcionLinea() + " " + arribo.getDescripcionBandera() + " " + arribo.getArribo());
	}

	@Test
	public void estadosSinArribosSonCodigosNegativos() {
		// Each case gives one entry whose line description holds a distinct negative code instead
		// of an arrival.
		assertEquals("-4", ServicioWebSoap.SWRecuperarProximosArribos("BRC9999", 1, "").get(0).getDescripcionLinea());
		assertEquals("-3", ServicioWebSoap.SWRecuperarProximosArribos("BRC1005", 2, "").get(0).getDescripcionLinea());
		assertEquals("-9", ServicioWebSoap.SWRecuperarProximosArribos("BRC1001", 3, "").get(0).getDescripcionLinea());
	}

	@Test
	public void servicioQueNoRespondeDaNullOMenosUno() throws Exception {
		String puerto = System.getProperty("http.proxyPort");
		// Binding port 0 and closing the socket at once leaves a port that is most likely free, so
		// connections to it are refused.
		try (ServerSocket cerrado = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", "" + cerrado.getLocalPort());
		}
		try {
			// Failure shows differently per method: the line query gives null, while the arrival
			// queries give a single "-1" entry.
			assertNull(ServicioWebSoap.SWRecuperarLineas(650));
			assertEquals("-1", ServicioWebSoap.SWRecuperarProximosArribos("BRC1001", 1, "").get(0).getDescripcionLinea());
			assertEquals("-1", ServicioWebSoap.SWRecuperarProximosArribosDesdeParadasCercanas("BRC1001", 0, "").get(0).getDescripcionLinea());
		} finally {
			// Restored in finally so that tests running later still reach the server.
			System.setProperty("http.proxyPort", puerto);
		}
	}

}
