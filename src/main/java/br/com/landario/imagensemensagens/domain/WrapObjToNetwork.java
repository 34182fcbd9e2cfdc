package br.com.landario.imagensemensagens.domain;

/**
 * What a Transaction sends to the image server: the list it asks for ("categoria" or "busca")
 * and its value (the category id or the search term).
 */
public class WrapObjToNetwork {

    private final String method;
    private final String value;

    public WrapObjToNetwork(String method, String value) {
        this.method = method;
        this.value = value;
    }

    public String getMethod() {
        return method;
    }

    public String getValue() {
        return value;
    }
}
