package com.jalroNix.banco;

/**
 * Uma linha da tabela acessoapp: o _id e o tempo de acesso gravado.
 */
public class Acesso {

	private long id;
	private long tempo;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTempo() {
		return tempo;
	}

	public void setTempo(long tempo) {
		this.tempo = tempo;
	}
}
