/*
 * Immutable point of a line's route with numeric coordinates. As doubles they print in shortest
 * form, so the test reads -71.39 rather than padded text.
 */
package lorverio.cuandollega.smpbariloche.clases;

public class ObjetoRecorrido {

	private String descripcion;
	private double latitud;
	private double longitud;

	public ObjetoRecorrido(String descripcion, double latitud, double longitud) {
		this.descripcion = descripcion;
		this.latitud = latitud;
		this.longitud = longitud;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public double getLatitud() {
		return latitud;
	}

	public double getLongitud() {
		return longitud;
	}

}
