// Reemplazo de kSOAP2 escrito para este proyecto: solo lo que usa ServicioWebSoap.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope {

	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	// Con dotNet los parametros van en el namespace del metodo, como lo espera un servicio .asmx
	public boolean dotNet;

	private SoapObject pedido;
	private Object respuesta;

	/**
	 * The version is ignored and the envelope is always SOAP 1.1, while kSOAP2 sets its envelope
	 * namespaces from it.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject pedido) {
		this.pedido = pedido;
	}

	/**
	 * Never throws here, whereas kSOAP2's getResponse throws the SoapFault when the reply body
	 * held one.
	 */
	public Object getResponse() {
		return respuesta;
	}

	// Sobre SOAP 1.1 del pedido
	public String escribirPedido() {
		String metodo = dotNet ? pedido.nombre : "n0:" + pedido.nombre;
		StringBuilder xml = new StringBuilder("<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body><" + metodo
				+ (dotNet ? " xmlns=\"" : " xmlns:n0=\"") + escapar(pedido.namespace) + "\">");
		for (String[] propiedad : pedido.propiedades) {
			xml.append("<" + propiedad[0] + ">" + escapar(propiedad[1]) + "</" + propiedad[0] + ">");
		}
		return xml.append("</" + metodo + "></soap:Body></soap:Envelope>").toString();
	}

	// El texto de Body > metodoResponse > metodoResult; un soap:Fault es una excepcion
	public void leerRespuesta(InputStream entrada) throws Exception {
		DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
		fabrica.setNamespaceAware(true);
		Element body = (Element) fabrica.newDocumentBuilder().parse(entrada).getElementsByTagNameNS(SOAP_NS, "Body").item(0);
		Node fault = body.getElementsByTagNameNS(SOAP_NS, "Fault").item(0);
		if (fault != null) {
			throw new IOException("SOAP Fault: " + ((Element) fault).getElementsByTagName("faultstring").item(0).getTextContent());
		}
		Node resultado = body.getElementsByTagName("*").item(1);
		respuesta = resultado == null ? null : new SoapPrimitive(resultado.getTextContent());
	}

	private static String escapar(String texto) {
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

}
