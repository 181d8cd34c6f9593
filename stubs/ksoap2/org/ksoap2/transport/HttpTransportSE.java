// Reemplazo de kSOAP2 escrito para este proyecto: solo lo que usa ServicioWebSoap.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {

	private final String url;
	private final int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	// POST del sobre al servicio; el resultado queda en envelope.getResponse()
	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
		conexion.setConnectTimeout(timeout);
		conexion.setReadTimeout(timeout);
		conexion.setDoOutput(true);
		conexion.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		conexion.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		conexion.getOutputStream().write(envelope.escribirPedido().getBytes("UTF-8"));
		int codigo = conexion.getResponseCode();
		try (InputStream entrada = codigo < 400 ? conexion.getInputStream() : conexion.getErrorStream()) {
			envelope.leerRespuesta(entrada);
		}
		if (codigo >= 400) {
			throw new IOException("HTTP " + codigo);
		}
	}

}
