/*
 * Runs the client's queries as a chain, each taking the first result of the one before: lines of
 * locality 650, their streets, the cross streets, the stops at that corner, and that line's
 * arrivals at the first stop. It then looks up stops near the given point, asks for every line's
 * arrivals at the nearest one, and prints the first line's route.
 */
package lorverio.cuandollega.smpbariloche.ejemplo;

import java.util.List;

import lorverio.cuandollega.smpbariloche.clases.Parada;
import lorverio.cuandollega.smpbariloche.clases.ProximoArribo;
import lorverio.cuandollega.smpbariloche.servidor.ServicioWebSoap;

// Ejemplo de uso de ServicioWebSoap. Argumentos: latitud longitud
public class Ejemplo {

	public static void main(String[] args) {
		// SWRecuperarLineas gives null when the service does not answer, which makes this loop
		// throw NullPointerException; an empty list fails at get(0) instead.
		var lineas = ServicioWebSoap.SWRecuperarLineas(650);
		for (var linea : lineas) {
			System.out.println("Linea " + linea.getCodigo() + " " + linea.getDescripcion());
		}
		int codLinea = lineas.get(0).getCodigo();
		var calles = ServicioWebSoap.SWRecuperarCallesPorLinea(codLinea, "");
		for (var calle : calles) {
			System.out.println("Calle " + calle.getCodigo() + " " + calle.getDescripcion());
		}
		int codCalle = calles.get(0).getCodigo();
		var intersecciones = ServicioWebSoap.SWRecuperarInterseccionPorLineaYCalle(codLinea, codCalle, "");
		for (var interseccion : intersecciones) {
			System.out.println("Interseccion " + interseccion.getCodigo() + " " + interseccion.getDescripcion());
		}
		var paradas = ServicioWebSoap.SWRecuperarParadasPorLineaCalleEInterseccion(codLinea, codCalle, intersecciones.get(0).getCodigo());
		imprimir(paradas, ServicioWebSoap.SWRecuperarProximosArribos(paradas.get(0).getIdentificador(), codLinea, ""));
		// The arguments are read only here, so a missing one fails after the earlier queries have
		// already run.
		var cercanas = ServicioWebSoap.SWRecuperarParadasCercanas(args[0], args[1]);
		imprimir(cercanas, ServicioWebSoap.SWRecuperarProximosArribosDesdeParadasCercanas(cercanas.get(0).getIdentificador(), 0, ""));
		for (var punto : ServicioWebSoap.SWRecuperarRecorridos(codLinea)) {
			System.out.println("Recorrido " + punto.getDescripcion() + " " + punto.getLatitud() + " " + punto.getLongitud());
		}
	}

	// Las paradas y los arribos a la primera; sin arribos, la linea es un codigo negativo
	private static void imprimir(List<Parada> paradas, List<ProximoArribo> arribos) {
		for (Parada parada : paradas) {
			System.out.println("Parada " + parada.getIdentificador() + " " + parada.getDescripcion());
		}
		for (ProximoArribo arribo : arribos) {
			System.out.println("Arribo " + arribo.getDescripcionLinea() + " " + arribo.getDescripcionBandera() + " " + arribo.getArribo());
		}
	}

}
