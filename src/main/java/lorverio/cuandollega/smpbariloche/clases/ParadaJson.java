/*
 * Stop entry as bound from JSON, every value a string. The street names stay null whenever a reply
 * lacks those keys, since reflective binding leaves absent fields untouched.
 */
package lorverio.cuandollega.smpbariloche.clases;

public class ParadaJson {

	private String codigo;
	private String identificador;
	private String descripcion;
	private String callePrincipal;
	private String calleInterseccion;

	public String getCodigo() {
		return codigo;
	}

	public String getIdentificador() {
		return identificador;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getCallePrincipal() {
		return callePrincipal;
	}

	public String getCalleInterseccion() {
		return calleInterseccion;
	}

}
