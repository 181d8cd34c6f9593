// Reemplazo de kSOAP2 escrito para este proyecto: solo lo que usa ServicioWebSoap.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	final String namespace;
	final String nombre;
	final List<String[]> propiedades = new ArrayList<String[]>();

	public SoapObject(String namespace, String nombre) {
		this.namespace = namespace;
		this.nombre = nombre;
	}

	/**
	 * Stores the value's String.valueOf text at once, where kSOAP2 keeps the object itself.
	 */
	public void addProperty(String nombre, Object valor) {
		propiedades.add(new String[] { nombre, String.valueOf(valor) });
	}

}
