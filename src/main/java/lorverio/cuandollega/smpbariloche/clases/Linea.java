/*
 * Immutable line entry with an integer code; that code is the input of the street, intersection,
 * stop, arrival and route queries.
 */
package lorverio.cuandollega.smpbariloche.clases;

public class Linea {

	private int codigo;
	private String descripcion;
	private String localidad;

	public Linea(int codigo, String descripcion, String localidad) {
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.localidad = localidad;
	}

	public int getCodigo() {
		return codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getLocalidad() {
		return localidad;
	}

}
