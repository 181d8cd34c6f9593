/*
 * One arrival entry as read from the service's JSON, with all seven values kept as strings. With
 * no constructor or setters, only reflective binding fills the fields, and a key missing from the
 * reply leaves its field null.
 */
package lorverio.cuandollega.smpbariloche.clases;

public class ArribosJson {

	private String descripcionLinea;
	private String descripcionBandera;
	private String arribo;
	private String latitud;
	private String longitud;
	private String latParada;
	private String longParada;

	public String getDescripcionLinea() {
		return descripcionLinea;
	}

	public String getDescripcionBandera() {
		return descripcionBandera;
	}

	public String getArribo() {
		return arribo;
	}

	public String getLatitud() {
		return latitud;
	}

	public String getLongitud() {
		return longitud;
	}

	public String getLatParada() {
		return latParada;
	}

	public String getLongParada() {
		return longParada;
	}

}
