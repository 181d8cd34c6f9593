/*
 * Street entry as bound from JSON; code and description are both strings, set only by reflection.
 */
package lorverio.cuandollega.smpbariloche.clases;

public class CallesJson {

	private String codigo;
	private String descripcion;

	public String getCodigo() {
		return codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

}
