/*
 * Two-step contract: doBefore supplies a wrapped object, and doAfter consumes a JSON array.
 */
package br.com.landario.imagensemensagens.network;

import br.com.landario.imagensemensagens.domain.WrapObjToNetwork;

import org.json.JSONArray;

public interface Transaction {

	WrapObjToNetwork doBefore();

	void doAfter(JSONArray jsonArray);
}
