/*
 * Creates one shared instance on the first init, holding the application context rather than the
 * one given. Later init calls change nothing, whatever context they pass.
 */
package lorverio.cuandollega.smpbariloche.controlador;

import android.content.Context;

public class DatabaseManager {

	private static DatabaseManager instancia;

	private final Context context;

	private DatabaseManager(Context context) {
		this.context = context;
	}

	public static synchronized void init(Context context) {
		if (instancia == null) {
			instancia = new DatabaseManager(context.getApplicationContext());
		}
	}

}
