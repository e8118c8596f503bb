/*
 * Stores access times in the acessoapp table of the database that BDCore opens. The constructor
 * opens a writable connection for the instance. Each insert, update or delete closes that
 * connection afterwards, so one BD instance serves one write. buscar reads the earliest stored
 * time.
 */
package com.jalroNix.banco;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class BD {
	
	private SQLiteDatabase bd;
	private Cursor cursor;

	public BD (Context context) {
		BDCore core = new BDCore(context);
		bd = core.getWritableDatabase();
	}
	
	public void inserir (long tempo) {
		ContentValues valores;
		
		valores = new ContentValues();
		
		valores.put("tempo", tempo);
		
		bd.insert("acessoapp", null, valores);
		bd.close();
	}
	
	public void atualizar (Acesso acesso) {
		ContentValues valores;
		
		valores = new ContentValues();
		
		valores.put("tempo", acesso.getTempo());
		
		bd.update("acessoapp", valores, "_id = ?" , new String[] {""+acesso.getId()});
		bd.close();
	}
	
	public void deletar (Acesso acesso) {
		
		bd.delete("acessoapp","_id = " + acesso.getId(), null);
		bd.close();
	}
	
	/**
	 * Returns null when the table is empty. Otherwise it returns the first row of a
	 * tempo-ascending query, which is the smallest tempo. The cursor stays open in the field and
	 * is exposed through getCursor.
	 */
	public Acesso buscar () {
		Acesso acesso = null;
		
		String [] columns = new String[] {
				"_id",
				"tempo",
		};
		
		cursor = bd.query(
				"acessoapp",
				columns,
				null,
				null,
				null,
				null,
				"tempo ASC"
				);
		
		if(cursor.getCount() > 0) {
			cursor.moveToFirst();
			
			acesso = new Acesso();
			acesso.setId(cursor.getLong(0));
			acesso.setTempo(cursor.getLong(1));
		}
		
		return acesso;
	}
	
    public SQLiteDatabase getDataBase () {
    	return bd; //Retorna o banco
    }
    
    public Cursor getCursor() {
    	return cursor;
    }
}
