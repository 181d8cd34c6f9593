/*
 * Top-level object of each JSON reply: one array for each of the keys lineas, calles, parada,
 * arribos and puntos, plus the status text mensajeEstado. Arrays whose key a reply lacks stay
 * null.
 */
package lorverio.cuandollega.smpbariloche.clases;

public class PrincipalJson {

	private JsonLineas[] lineas;
	private CallesJson[] calles;
	private ParadaJson[] parada;
	private ArribosJson[] arribos;
	private PuntosJson[] puntos;
	private String mensajeEstado;

	public JsonLineas[] getLineas() {
		return lineas;
	}

	public CallesJson[] getCalles() {
		return calles;
	}

	public ParadaJson[] getParada() {
		return parada;
	}

	public ArribosJson[] getArribos() {
		return arribos;
	}

	public PuntosJson[] getPuntos() {
		return puntos;
	}

	public String getMensajeEstado() {
		return mensajeEstado;
	}

}
