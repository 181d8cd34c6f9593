// Reemplazo de kSOAP2 escrito para este proyecto: solo lo que usa ServicioWebSoap.
package org.ksoap2.serialization;

public class SoapPrimitive {

	private final String valor;

	/**
	 * Takes only the text, with no namespace or name, unlike kSOAP2's three-argument constructor.
	 */
	SoapPrimitive(String valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		return valor;
	}

}
