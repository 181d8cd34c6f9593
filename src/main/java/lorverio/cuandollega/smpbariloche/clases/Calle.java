/*
 * Immutable street entry with an integer code. Ejemplo passes the code of the first street on to
 * the intersection and stop queries for the same line.
 */
package lorverio.cuandollega.smpbariloche.clases;

public class Calle {

	private int codigo;
	private String descripcion;
	private String localidad;
	private String linea;

	public Calle(int codigo, String descripcion, String localidad, String linea) {
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.localidad = localidad;
		this.linea = linea;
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

	public String getLinea() {
		return linea;
	}

}
