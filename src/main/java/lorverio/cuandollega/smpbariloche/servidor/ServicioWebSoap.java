/*
 * Wraps the SOAP operations of one ASMX endpoint that return lines, streets, intersections, stops,
 * arrival estimates and route points for San Carlos de Bariloche. Every static method follows the
 * same path: it builds a SoapObject with the operation name and fixed credentials, wraps it in a
 * .NET-style SOAP 1.1 envelope, and calls it through HttpTransportSE with a 30-second timeout. It
 * then reads the reply as a single string holding JSON, parses it with Gson into PrincipalJson,
 * and copies the relevant array into domain objects. The list lookups report any failure as null,
 * while the two arrival lookups report failures and service status messages as lists carrying a
 * negative marker code.
 */
package lorverio.cuandollega.smpbariloche.servidor;

import android.content.Context;

import com.google.gson.Gson;

import lorverio.cuandollega.smpbariloche.clases.ArribosJson;
import lorverio.cuandollega.smpbariloche.clases.Calle;
import lorverio.cuandollega.smpbariloche.clases.CallesJson;
import lorverio.cuandollega.smpbariloche.clases.Interseccion;
import lorverio.cuandollega.smpbariloche.clases.JsonLineas;
import lorverio.cuandollega.smpbariloche.clases.Linea;
import lorverio.cuandollega.smpbariloche.clases.ObjetoRecorrido;
import lorverio.cuandollega.smpbariloche.clases.Parada;
import lorverio.cuandollega.smpbariloche.clases.ParadaJson;
import lorverio.cuandollega.smpbariloche.clases.PrincipalJson;
import lorverio.cuandollega.smpbariloche.clases.ProximoArribo;
import lorverio.cuandollega.smpbariloche.clases.PuntosJson;
import lorverio.cuandollega.smpbariloche.controlador.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ServicioWebSoap {

	/**
	 * Static, so it is shared by every instance: constructing a new ServicioWebSoap replaces the
	 * context that getContext returns to all callers.
	 */
	private static Context context;

	private static DatabaseManager manager;
	private static String TAG = "SOAP";

	/**
	 * Stores ctx in the static field first and then passes the same context to
	 * DatabaseManager.init. None of the SOAP methods read the context, so they work without
	 * constructing an instance.
	 */
	public ServicioWebSoap(Context ctx) {
		setContext(ctx);
		DatabaseManager.init(ctx);
	}

	
	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		ServicioWebSoap.context = context;
	}

	/**
	 * Asks RecuperarLineaPorLocalidad for the lines of a fixed locality, province and country,
	 * with isSublinea false. Each JSON line becomes a Linea whose code is parsed as an int and
	 * whose third field is left empty.
	 */
	public static List<Linea> SWRecuperarLineas(int entidad) {
		
		List<Linea> listaLinea = new ArrayList<Linea>();
		
		SoapObject request = new SoapObject("http://ws.transporte.example/", "RecuperarLineaPorLocalidad");
		request.addProperty("usuario", "PLACEHOLDER_USUARIO");
		request.addProperty("clave", "PLACEHOLDER_CLAVE");
		request.addProperty("localidad", "SAN CARLOS DE BARILOCHE");
		request.addProperty("provincia", "R\u00cdO NEGRO");
		request.addProperty("pais", "ARGENTINA");
		request.addProperty("isSublinea", false);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// With dotNet set, ksoap2 serializes the request in the form ASP.NET ASMX services expect;
		// every call in this class uses the same setting.
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		// The second argument is the timeout in milliseconds, so a server that does not answer
		// fails the call after 30 seconds and lands in the catch block.
		HttpTransportSE transporte = new HttpTransportSE(
				"http://api.transporte.example/ModuloParadas/SWParadas.asmx", 30000);

		try {
			transporte.call("http://ws.transporte.example/RecuperarLineaPorLocalidad", envelope);
			
			SoapPrimitive sa;
			// The service answers with one primitive string holding JSON rather than a SOAP
			// structure. A complex reply would make this cast throw ClassCastException, which the
			// catch turns into a null result.
			sa = (SoapPrimitive) envelope.getResponse();
			String response = sa.toString();
			
		
			Gson gson = new Gson();

			// PrincipalJson is the common envelope type for every reply, and only its lineas array
			// is read here. If the reply has no lineas, array is null, the loop throws, and the
			// method returns null.
			JsonLineas[] array = gson.fromJson(response, PrincipalJson.class).getLineas();
			
			//Le paso el JSON obtenido a un array de Lineas
			for(int i = 0; i<array.length;i++){
				// A code such as "12" becomes 12. A non-numeric code throws NumberFormatException,
				// and the whole list is discarded, not just that entry.
				Linea unaLinea = new Linea(Integer.parseInt(array[i].getCodigoLineaParada()),array[i].getDescripcion(),"");
				listaLinea.add(unaLinea);
			}

		} catch (Exception e) {
			// Callers must treat null as failure, since any exception from the call, the cast, the
			// parsing or the conversion ends here. An empty list means only that the service
			// returned an empty array.
			listaLinea = null;
		}

		return listaLinea;

	}

	/**
	 * Fetches the main streets of one line, sending the line code as codigoLineaParada. Each
	 * street code must parse as an int, and the two trailing Calle fields are left empty.
	 */
	public static List<Calle> SWRecuperarCallesPorLinea(int codLinea,String localidad) {
		List<Calle> listaCalles = new ArrayList<Calle>();

		SoapObject request = new SoapObject("http://ws.transporte.example/", "RecuperarCallesPrincipalPorLinea");
		request.addProperty("codigoLineaParada", codLinea);
		request.addProperty("usuario", "PLACEHOLDER_USUARIO");
		request.addProperty("clave", "PLACEHOLDER_CLAVE");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE transporte = new HttpTransportSE(
				"http://api.transporte.example/ModuloParadas/SWParadas.asmx", 30000);

		try {
			transporte.call("http://ws.transporte.example/RecuperarCallesPrincipalPorLinea", envelope);
			
			
			SoapPrimitive sa;
			sa = (SoapPrimitive) envelope.getResponse();
			String response = sa.toString();
			
		
			Gson gson = new Gson();

			CallesJson[] array = gson.fromJson(response, PrincipalJson.class).getCalles();
			
			//Le paso el JSON obtenido a un array de Calles
			for(int i = 0; i<array.length;i++){
				Calle unaCalle = new Calle(Integer.parseInt(array[i].getCodigo()),array[i].getDescripcion(),"","");
				listaCalles.add(unaCalle);
			}
			
				
		} catch (Exception e) {
			listaCalles = null;
		}

		return listaCalles;
	}

	/**
	 * Fetches the cross streets for a line and a street. The reply uses the same calles array as
	 * the street lookup, so its entries are read through CallesJson and turned into Interseccion
	 * objects.
	 */
	public static List<Interseccion> SWRecuperarInterseccionPorLineaYCalle(int codLinea,
			int codCalle,String localidad) {
		
		List<Interseccion> listaIntersecciones = new ArrayList<Interseccion>();

		SoapObject request = new SoapObject("http://ws.transporte.example/", "RecuperarInterseccionPorLineaYCalle");
		request.addProperty("codigoLineaParada", codLinea);
		request.addProperty("codigoCalle", codCalle);
		request.addProperty("usuario", "PLACEHOLDER_USUARIO");
		request.addProperty("clave", "PLACEHOLDER_CLAVE");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE transporte = new HttpTransportSE(
				"http://api.transporte.example/ModuloParadas/SWParadas.asmx", 30000);

		try {
			transporte.call("http://ws.transporte.example/RecuperarInterseccionPorLineaYCalle", envelope);
			SoapPrimitive sa;
			sa = (SoapPrimitive) envelope.getResponse();
			String response = sa.toString();
			
		
			Gson gson = new Gson();

			CallesJson[] array = gson.fromJson(response, PrincipalJson.class).getCalles();
			
			//Le paso el JSON obtenido a un array de Intersecciones
			for(int i = 0; i<array.length;i++){
				Interseccion unaInterseccion = new Interseccion(Integer.parseInt(array[i].getCodigo()),array[i].getDescripcion(),"");
				listaIntersecciones.add(unaInterseccion);
			}
		
		} catch (Exception e) {
			// As in the other lookups, one bad entry or a failed call yields null instead of a
			// partial list.
			listaIntersecciones = null;

		}

		return listaIntersecciones;
	}
	
	/**
	 * Fetches the stops at a line, street and intersection. The line code is sent as codigoLinea
	 * here, not as codigoLineaParada as in the other line-based calls.
	 */
	public static List<Parada> SWRecuperarParadasPorLineaCalleEInterseccion(int codLinea,
			int codCalle,int codInterseccion) {
		
		List<Parada> listaParadas = new ArrayList<Parada>();

		SoapObject request = new SoapObject("http://ws.transporte.example/","RecuperarParadasPorLineaCalleEInterseccion");
		request.addProperty("codigoLinea", codLinea);
		request.addProperty("codigoCalle", codCalle);
		request.addProperty("codigoInterseccion", codInterseccion);
		request.addProperty("usuario", "PLACEHOLDER_USUARIO");
		request.addProperty("clave", "PLACEHOLDER_CLAVE");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);
		HttpTransportSE transporte = new HttpTransportSE("http://api.transporte.example/ModuloParadas/SWParadas.asmx", 30000);
		
		
		try {
			transporte.call("http://ws.transporte.example/RecuperarParadasPorLineaCalleEInterseccion",
					envelope);
			
			SoapPrimitive sa;
			sa = (SoapPrimitive) envelope.getResponse();
			
			String response = sa.toString();
			
		
			Gson gson = new Gson();
			ParadaJson[] array = gson.fromJson(response, PrincipalJson.class).getParada();
			
			//Le paso el JSON obtenido a un array de Paradas
			for(int i = 0; i<array.length;i++){
				// Uses the three-argument Parada constructor in the order codigo, identificador,
				// descripcion. No numeric parsing happens here, so only call or JSON errors lead
				// to null.
				Parada unaParada = new Parada(array[i].getCodigo(),array[i].getIdentificador(),array[i].getDescripcion());
				listaParadas.add(unaParada);
			}
			
		} catch (Exception e) {
			listaParadas = null;

		}

		return listaParadas;
	}

	/**
	 * Unlike the list lookups, this method never returns null or an empty list, because every path
	 * adds at least one ProximoArribo. Real arrivals use the seven-argument constructor, and
	 * status conditions use the five-argument one with a marker code in the first argument.
	 */
	public static List<ProximoArribo> SWRecuperarProximosArribos(String idParada,
			int codLineaParada,String localidad) {
		
		List<ProximoArribo> listaProximosArribos = new ArrayList<ProximoArribo>();

		SoapObject request = new SoapObject("http://ws.transporte.example/", "RecuperarProximosArribos");
		request.addProperty("identificadorParada", idParada);
		request.addProperty("codigoLineaParada",codLineaParada);
		request.addProperty("codigoAplicacion", 0);
		request.addProperty("localidad", localidad);
		request.addProperty("usuario", "PLACEHOLDER_USUARIO");
		request.addProperty("clave", "PLACEHOLDER_CLAVE");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		envelope.dotNet = true;
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE transporte = new HttpTransportSE(
				"http://api.transporte.example/ModuloParadas/SWParadas.asmx", 30000);

		try {
			transporte.call("http://ws.transporte.example/RecuperarProximosArribos",
					envelope);
			
			SoapPrimitive sa;
			sa = (SoapPrimitive) envelope.getResponse();
			String response = sa.toString();
			
		
			Gson gson = new Gson();

			PrincipalJson gsonObj = gson.fromJson(response, PrincipalJson.class);
			ArribosJson[] array = gsonObj.getArribos();
			String mensaje = gsonObj.getMensajeEstado();
			
			
			// Los estados sin arribos se informan con un codigo negativo en la descripcion de la linea
			if(mensaje.contains("Sin datos")){
				ProximoArribo unProximoArribo = new ProximoArribo("-9","","","","");
				listaProximosArribos.add(unProximoArribo);
			}
			else{
				if(mensaje.equals("Parada inexistente")){
					ProximoArribo unProximoArribo = new ProximoArribo("-4","","","","");
					listaProximosArribos.add(unProximoArribo);
				}
				else{
					if(mensaje.contains("La parada no corresponde")){
						ProximoArribo unProximoArribo = new ProximoArribo("-3","","","","");
						listaProximosArribos.add(unProximoArribo);
					}
					else{
						//Le paso el JSON obtenido a un array de Arribos
						if(array.length>0){
							for(int i = 0; i<array.length;i++){
								ProximoArribo unProximoArribo = new ProximoArribo(array[i].getDescripcionLinea(),array[i].getDescripcionBandera(),
										array[i].getArribo(),array[i].getLatitud(),array[i].getLongitud(),array[i].getLatParada(),array[i].getLongParada());
								listaProximosArribos.add(unProximoArribo);

								
							}
						}
						else{
							ProximoArribo unProximoArribo = new ProximoArribo("-9","","","","");
							listaProximosArribos.add(unProximoArribo);
						}			
						}
				}
			}
	
		} catch (Exception e) {
			// Any exception, including timeouts, cast errors and parse errors, adds the -1 marker.
			// If the failure happens partway through the loop, the arrivals already added stay in
			// the list and -1 is appended after them.
			ProximoArribo unProximoArribo = new ProximoArribo("-1","","","","");
			listaProximosArribos.add(unProximoArribo);
		}

		return listaProximosArribos;
	}

	/**
	 * Uses the same request path and the same reply handling as SWRecuperarProximosArribos,
	 * including the -9, -4, -3 and -1 markers. It calls
	 * RecuperarProximosArribosParaParadasCercanas and puts a fixed company list and a fixed
	 * locality in the request.
	 */
	public static List<ProximoArribo> SWRecuperarProximosArribosDesdeParadasCercanas(String idParada,int codLineaParada,String localidad) {
		
		List<ProximoArribo> listaProximosArribos = new ArrayList<ProximoArribo>();

		SoapObject request = new SoapObject("http://ws.transporte.example/", "RecuperarProximosArribosParaParadasCercanas");
		request.addProperty("identificadorParada", idParada);
		request.addProperty("listaCodigosEmpresas","650");
		request.addProperty("codigoAplicacion", 0);
		request.addProperty("localidad", "SAN CARLOS DE BARILOCHE");
		request.addProperty("usuario", "PLACEHOLDER_USUARIO");
		request.addProperty("clave", "PLACEHOLDER_CLAVE");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		envelope.dotNet = true;
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE transporte = new HttpTransportSE(
				"http://api.transporte.example/ModuloParadas/SWParadas.asmx", 30000);

		try {
			transporte.call("http://ws.transporte.example/RecuperarProximosArribosParaParadasCercanas",
					envelope);
			
			SoapPrimitive sa;
			sa = (SoapPrimitive) envelope.getResponse();
			String response = sa.toString();
			
		
			Gson gson = new Gson();

			PrincipalJson gsonObj = gson.fromJson(response, PrincipalJson.class);
			ArribosJson[] array = gsonObj.getArribos();
			String mensaje = gsonObj.getMensajeEstado();
			
			
			// The status order matches the single-stop method: the "Sin datos" substring first,
			// then the exact "Parada inexistente", then the "La parada no corresponde" substring.
			if(mensaje.contains("Sin datos")){
				ProximoArribo unProximoArribo = new ProximoArribo("-9","","","","");
				listaProximosArribos.add(unProximoArribo);
			}
			else{
				if(mensaje.equals("Parada inexistente")){
					ProximoArribo unProximoArribo = new ProximoArribo("-4","","","","");
					listaProximosArribos.add(unProximoArribo);
				}
				else{
					if(mensaje.contains("La parada no corresponde")){
						ProximoArribo unProximoArribo = new ProximoArribo("-3","","","","");
						listaProximosArribos.add(unProximoArribo);
					}
					else{
						//Le paso el JSON obtenido a un array de Arribos
						if(array.length>0){
							for(int i = 0; i<array.length;i++){
								ProximoArribo unProximoArribo = new ProximoArribo(array[i].getDescripcionLinea(),array[i].getDescripcionBandera(),
										array[i].getArribo(),array[i].getLatitud(),array[i].getLongitud(),array[i].getLatParada(),array[i].getLongParada());
								listaProximosArribos.add(unProximoArribo);

								
							}
						}
						else{
							ProximoArribo unProximoArribo = new ProximoArribo("-9","","","","");
							listaProximosArribos.add(unProximoArribo);
						}			
						}
				}
			}
	
		} catch (Exception e) {
			ProximoArribo unProximoArribo = new ProximoArribo("-1","","","","");
			listaProximosArribos.add(unProximoArribo);
		}

		return listaProximosArribos;
	}
	
	/**
	 * Finds stops near a point and returns null on any failure. Latitude and longitude are sent as
	 * the strings received, with no parsing or range check here.
	 */
	public static List<Parada> SWRecuperarParadasCercanas(String latitud,
			String longitud) {
		
		List<Parada> listaParadas = new ArrayList<Parada>();

		SoapObject request = new SoapObject("http://ws.transporte.example/",
				"RecuperarParadasMasCercanasPorLocalidadProvinciaPais");
		request.addProperty("latitud", latitud);
		request.addProperty("longitud", longitud);
		request.addProperty("listaCodigosEmpresa", "650");
		request.addProperty("descripcionProvincia", "R\u00cdO NEGRO");
		request.addProperty("descripcionPais", "ARGENTINA");
		request.addProperty("usuario", "PLACEHOLDER_USUARIO");
		request.addProperty("clave", "PLACEHOLDER_CLAVE");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);
		
		HttpTransportSE transporte = new HttpTransportSE(
				"http://api.transporte.example/ModuloParadas/SWParadas.asmx", 30000);
		try {
			transporte.call("http://ws.transporte.example/RecuperarParadasMasCercanasPorLocalidadProvinciaPais",
							envelope);
			
			SoapPrimitive sa;
			sa = (SoapPrimitive) envelope.getResponse();
			String response = sa.toString();
			
			Gson gson = new Gson();
			ParadaJson[] array = gson.fromJson(response, PrincipalJson.class).getParada();
			
			//Le paso el JSON obtenido a un array de Paradas
			for(int i = 0; i<array.length;i++){
				// Uses the five-argument Parada constructor, whose order is codigo, descripcion,
				// identificador, then the main street and the cross street. This order differs
				// from the three-argument call in SWRecuperarParadasPorLineaCalleEInterseccion, so
				// keep each call matched to its own constructor when editing.
				Parada unaParada = new Parada(array[i].getCodigo(),array[i].getDescripcion(),array[i].getIdentificador(),array[i].getCallePrincipal(),array[i].getCalleInterseccion());
				listaParadas.add(unaParada);
			}
		
		} catch (Exception e) {
			listaParadas = null;
		}

		return listaParadas;
	}
	
	/**
	 * Fetches the points of a line's route for map drawing. Each latitude and longitude arrives as
	 * a string and is parsed to a double, so "-41.13" becomes -41.13, while an empty or malformed
	 * value throws and the method returns null.
	 */
	public static List<ObjetoRecorrido> SWRecuperarRecorridos(int codLinea) {
		
		List<ObjetoRecorrido> listaRecorridos = new ArrayList<ObjetoRecorrido>();

	    SoapObject request = new SoapObject("http://ws.transporte.example/","RecuperarRecorridoParaMapaAbrevYAmpliPorEntidadYLinea");
	    request.addProperty("codigoLineaParada", codLinea);
	    request.addProperty("usuario", "PLACEHOLDER_USUARIO");
	    request.addProperty("clave", "PLACEHOLDER_CLAVE");

	    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    envelope.dotNet = true;

	    envelope.setOutputSoapObject(request);

	    HttpTransportSE transporte = new HttpTransportSE("http://api.transporte.example/ModuloParadas/SWParadas.asmx",30000);
	    
	    try {
			transporte.call("http://ws.transporte.example/RecuperarRecorridoParaMapaAbrevYAmpliPorEntidadYLinea",envelope);
			
			 SoapPrimitive sa;
			 sa = (SoapPrimitive) envelope.getResponse();
			 String response = sa.toString();
			 
			 Gson gson = new Gson();
			 
			 PuntosJson[] array = gson.fromJson(response, PrincipalJson.class).getPuntos();

			 for(int i=0; i < array.length; i++){
				 ObjetoRecorrido recorrido = new ObjetoRecorrido(
						 array[i].getDescripcion(),Double.parseDouble(array[i].getLatitud()), 
						 Double.parseDouble(array[i].getLongitud()));

				 listaRecorridos.add(recorrido);
			 }
			
		} catch (Exception e) {
			listaRecorridos = null;
		}
	    
		return listaRecorridos;
	}

	/**
	 * Returns "Sin datos" when given exactly the text anyType{} and otherwise returns the argument
	 * unchanged; a null argument throws NullPointerException from equals.
	 */
	private static String validarAnyType(String dato) {
		if (dato.equals("anyType{}")) {
			dato = "Sin datos";
		}
		return dato;
	}

}
