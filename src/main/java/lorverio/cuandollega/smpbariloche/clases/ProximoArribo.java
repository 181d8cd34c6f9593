/*
 * Arrival returned to callers, with every value kept as a string, so "3 min" and "-41.13300" come
 * back verbatim with trailing zeros. When there are no arrivals, the list holds one entry whose
 * line description is a negative code, such as "-1" when the service does not answer.
 */
package lorverio.cuandollega.smpbariloche.clases;

public class ProximoArribo {

	private String descripcionLinea;
	private String descripcionBandera;
	private String arribo;
	private String latitud;
	private String longitud;
	private String latParada;
	private String longParada;

	public ProximoArribo(String descripcionLinea, String descripcionBandera, String arribo, String latitud, String longitud) {
		this.descripcionLinea = descripcionLinea;
		this.descripcionBandera = descripcionBandera;
		this.arribo = arribo;
		this.latitud = latitud;
		this.longitud = longitud;
	}

	/**
	 * Only this constructor sets the stop's coordinates; the five-argument one leaves them null.
	 */
	public ProximoArribo(String descripcionLinea, String descripcionBandera, String arribo, String latitud, String longitud,
			String latParada, String longParada) {
		this(descripcionLinea, descripcionBandera, arribo, latitud, longitud);
		this.latParada = latParada;
		this.longParada = longParada;
	}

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
