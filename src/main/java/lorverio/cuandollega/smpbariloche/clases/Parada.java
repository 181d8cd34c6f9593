/*
 * Stop with a string code, identifier and description, plus optional street names, which the
 * three-argument constructor leaves null.
 */
package lorverio.cuandollega.smpbariloche.clases;

public class Parada {

	private String codigo;
	private String identificador;
	private String descripcion;
	private String callePrincipal;
	private String calleInterseccion;

	public Parada(String codigo, String identificador, String descripcion) {
		this.codigo = codigo;
		this.identificador = identificador;
		this.descripcion = descripcion;
	}

	/**
	 * Here the description comes second and the identifier third, the reverse of the other
	 * constructor; the call below reorders them to match it.
	 */
	public Parada(String codigo, String descripcion, String identificador, String callePrincipal, String calleInterseccion) {
		this(codigo, identificador, descripcion);
		this.callePrincipal = callePrincipal;
		this.calleInterseccion = calleInterseccion;
	}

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
