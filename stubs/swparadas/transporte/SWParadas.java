// Stand-in del servicio SWParadas de la empresa de transporte, escrito para este proyecto: responde como el .asmx
// con los datos de un archivo plano. Uso: java SWParadas.java PUERTO bariloche.txt
package transporte;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SWParadas {

	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final double RADIO_CERCANAS = 500; // metros
	private static final double METROS_POR_MINUTO = 20000.0 / 60; // 20 km/h

	private final List<String[]> filas = new ArrayList<String[]>();

	public static void main(String[] args) throws Exception {
		iniciar(Integer.parseInt(args[0]), Path.of(args[1]));
	}

	public static HttpServer iniciar(int puerto, Path datos) throws IOException {
		SWParadas servicio = new SWParadas();
		for (String renglon : Files.readAllLines(datos)) {
			servicio.filas.add(renglon.split(";"));
		}
		HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
		servidor.createContext("/ModuloParadas/SWParadas.asmx", servicio::atender);
		servidor.start();
		return servidor;
	}

	// La operacion es el primer elemento del Body; sus hijos son los parametros
	private void atender(HttpExchange intercambio) throws IOException {
		int estado = 200;
		String cuerpo;
		try {
			DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
			fabrica.setNamespaceAware(true);
			Element body = (Element) fabrica.newDocumentBuilder().parse(intercambio.getRequestBody()).getElementsByTagNameNS(SOAP_NS, "Body").item(0);
			Element operacion = (Element) body.getElementsByTagName("*").item(0);
			NodeList hijos = operacion.getElementsByTagName("*");
			Map<String, String> parametros = new HashMap<String, String>();
			for (int i = 0; i < hijos.getLength(); i++) {
				parametros.put(hijos.item(i).getLocalName(), hijos.item(i).getTextContent());
			}
			String nombre = operacion.getLocalName();
			cuerpo = "<" + nombre + "Response xmlns=\"http://ws.transporte.example/\"><" + nombre + "Result>"
					+ escaparXml(responder(nombre, parametros)) + "</" + nombre + "Result></" + nombre + "Response>";
		} catch (Exception e) {
			estado = 500;
			cuerpo = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escaparXml("" + e.getMessage()) + "</faultstring></soap:Fault>";
		}
		byte[] respuesta = ("<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>" + cuerpo + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
		intercambio.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		intercambio.sendResponseHeaders(estado, respuesta.length);
		intercambio.getResponseBody().write(respuesta);
		intercambio.close();
	}

	private String responder(String operacion, Map<String, String> p) {
		switch (operacion) {
		case "RecuperarLineaPorLocalidad":
			Stream<String[]> lineas = fila("localidad", 1, p.get("localidad")) == null ? Stream.empty() : filas("linea");
			return respuesta("lineas", lineas.map(linea -> objeto("codigoLineaParada", linea[1], "descripcion", linea[2])), "OK");
		case "RecuperarCallesPrincipalPorLinea":
		case "RecuperarInterseccionPorLineaYCalle":
			// Sin codigoCalle, las calles principales; con ella, las intersecciones
			String calle = p.get("codigoCalle");
			return respuesta("calles", paradas(p.get("codigoLineaParada")).filter(parada -> calle == null || parada[4].equals(calle))
					.map(parada -> parada[calle == null ? 4 : 5]).distinct().map(this::calle), "OK");
		case "RecuperarParadasPorLineaCalleEInterseccion":
			return respuesta("parada", paradas(p.get("codigoLinea"))
					.filter(parada -> parada[4].equals(p.get("codigoCalle")) && parada[5].equals(p.get("codigoInterseccion")))
					.map(parada -> objeto("codigo", parada[1], "identificador", parada[2], "descripcion", parada[3])), "OK");
		case "RecuperarParadasMasCercanasPorLocalidadProvinciaPais":
			Set<String> deEmpresas = lineasDeEmpresas(p.get("listaCodigosEmpresa"));
			return respuesta("parada", filas("parada")
					.filter(parada -> !lineasQueSirven(parada, deEmpresas).isEmpty() && distancia(parada, p.get("latitud"), p.get("longitud")) <= RADIO_CERCANAS)
					.sorted(Comparator.comparingDouble(parada -> distancia(parada, p.get("latitud"), p.get("longitud"))))
					.map(parada -> objeto("codigo", parada[1], "identificador", parada[2], "descripcion", parada[3],
							"callePrincipal", nombreCalle(parada[4]), "calleInterseccion", nombreCalle(parada[5]))), "OK");
		case "RecuperarRecorridoParaMapaAbrevYAmpliPorEntidadYLinea":
			return respuesta("puntos", filas("punto").filter(punto -> punto[1].equals(p.get("codigoLineaParada")))
					.map(punto -> objeto("descripcion", punto[2], "latitud", punto[3], "longitud", punto[4])), "OK");
		case "RecuperarProximosArribos":
			return arribos(p.get("identificadorParada"), Set.of(p.get("codigoLineaParada")), "La parada no corresponde a la linea");
		case "RecuperarProximosArribosParaParadasCercanas":
			return arribos(p.get("identificadorParada"), lineasDeEmpresas(p.get("listaCodigosEmpresas")), "La parada no corresponde a las empresas");
		default:
			throw new IllegalArgumentException("Operacion desconocida: " + operacion);
		}
	}

	// Cada coche en la calle de las lineas pedidas que sirven a la parada, el mas cercano primero, a velocidad fija
	private String arribos(String identificador, Set<String> pedidas, String noCorresponde) {
		String[] parada = fila("parada", 2, identificador);
		if (parada == null) {
			return respuesta("arribos", Stream.empty(), "Parada inexistente");
		}
		Set<String> servidas = lineasQueSirven(parada, pedidas);
		if (servidas.isEmpty()) {
			return respuesta("arribos", Stream.empty(), noCorresponde);
		}
		List<String> arribos = filas("coche").filter(coche -> servidas.contains(coche[1]))
				.sorted(Comparator.comparingDouble(coche -> distancia(parada, coche[3], coche[4])))
				.map(coche -> objeto("descripcionLinea", fila("linea", 1, coche[1])[2], "descripcionBandera", coche[2],
						"arribo", (int) Math.ceil(distancia(parada, coche[3], coche[4]) / METROS_POR_MINUTO) + " min",
						"latitud", coche[3], "longitud", coche[4], "latParada", parada[6], "longParada", parada[7]))
				.collect(Collectors.toList());
		return respuesta("arribos", arribos.stream(), arribos.isEmpty() ? "Sin datos de arribos" : "OK");
	}

	private Stream<String[]> filas(String tipo) {
		return filas.stream().filter(campos -> campos[0].equals(tipo));
	}

	private String[] fila(String tipo, int campo, String valor) {
		return filas(tipo).filter(campos -> campos[campo].equals(valor)).findFirst().orElse(null);
	}

	private Stream<String[]> paradas(String linea) {
		return filas("parada").filter(parada -> !lineasQueSirven(parada, Set.of(linea)).isEmpty());
	}

	private String calle(String codigo) {
		return objeto("codigo", codigo, "descripcion", nombreCalle(codigo));
	}

	private String nombreCalle(String codigo) {
		return fila("calle", 1, codigo)[2];
	}

	private Set<String> lineasDeEmpresas(String listaEmpresas) {
		List<String> empresas = Arrays.asList(listaEmpresas.split(","));
		return filas("linea").filter(linea -> empresas.contains(linea[3])).map(linea -> linea[1]).collect(Collectors.toSet());
	}

	private static Set<String> lineasQueSirven(String[] parada, Set<String> pedidas) {
		return Arrays.stream(parada[8].split(",")).filter(pedidas::contains).collect(Collectors.toSet());
	}

	// Metros, con la aproximacion equirectangular (distancias dentro de una ciudad)
	private static double distancia(String[] parada, String latitud, String longitud) {
		double latParada = Double.parseDouble(parada[6]);
		double lat = Double.parseDouble(latitud);
		double x = Math.toRadians(Double.parseDouble(longitud) - Double.parseDouble(parada[7])) * Math.cos(Math.toRadians((lat + latParada) / 2));
		return Math.hypot(x, Math.toRadians(lat - latParada)) * 6371000;
	}

	private static String respuesta(String clave, Stream<String> objetos, String mensajeEstado) {
		return "{\"" + clave + "\":[" + objetos.collect(Collectors.joining(",")) + "],\"mensajeEstado\":\"" + mensajeEstado + "\"}";
	}

	private static String objeto(String... clavesYValores) {
		List<String> pares = new ArrayList<String>();
		for (int i = 0; i < clavesYValores.length; i += 2) {
			pares.add("\"" + clavesYValores[i] + "\":\"" + clavesYValores[i + 1] + "\"");
		}
		return "{" + String.join(",", pares) + "}";
	}

	private static String escaparXml(String texto) {
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
