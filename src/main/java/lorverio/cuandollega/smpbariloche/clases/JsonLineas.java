/*
 * Line entry as bound from JSON: the line code as a string plus its description, with no setters.
 */
package lorverio.cuandollega.smpbariloche.clases;

public class JsonLineas {

	private String codigoLineaParada;
	private String descripcion;

	public String getCodigoLineaParada() {
		return codigoLineaParada;
	}

	public String getDescripcion() {
		return descripcion;
	}

}
