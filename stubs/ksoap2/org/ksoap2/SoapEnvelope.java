// Reemplazo de kSOAP2 escrito para este proyecto: solo lo que usa ServicioWebSoap.
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;

}
