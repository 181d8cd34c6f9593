/*
 * Route point as bound from JSON; its description and coordinates are all strings, set only by
 * reflection.
 */
package lorverio.cuandollega.smpbariloche.clases;

public class PuntosJson {

	private String descripcion;
	private String latitud;
	private String longitud;

	public String getDescripcion() {
		return descripcion;
	}

	public String getLatitud() {
		return latitud;
	}

	public String getLongitud() {
		return longitud;
	}

}
