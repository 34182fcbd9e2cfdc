/*
 * Immutable record of one image card, built from the server's JSON in ImageListActivity.doAfter or
 * from a Favorite, and turned into a Favorite for the favorite table. Every field is an Integer,
 * an int or a String, so Java serialization can carry the whole object in an Intent extra.
 */
package br.com.landario.imagensemensagens.domain;

import java.io.Serializable;

/**
 * An image card as the image server lists it; it travels to ImageActivity in an Intent.
 */
public class Image implements Serializable {

    /**
     * Boxed, unlike the other ints, so it can be null; getFavorite unboxes it and would then
     * throw.
     */
    private final Integer id;
    private final String titulo;
    private final String descricao;
    private final String tag;
    private final String cliques;
    private final int cat;
    private final String nomeCat;
    private final String urlSite;
    private final String foto;
    private final String photo;
    private final String cliqueSite;
    private final String cliqueWhats;
    private final String cliqueFacebook;
    private final String cliqueShare;
    private final String cliqueFavoritos;
    private final String cliqueDown;
    private final int webSite;

    /**
     * Seventeen positional arguments, passed in this same order by doAfter and Favorite.getImage;
     * any reordering here must be repeated in both.
     */
    public Image(Integer id,
                 String titulo,
                 String descricao,
                 String tag,
                 String cliques,
                 int cat,
                 String nomeCat,
                 String urlSite,
                 String foto,
                 String photo,
                 String cliqueSite,
                 String cliqueWhats,
                 String cliqueFacebook,
                 String cliqueShare,
                 String cliqueFavoritos,
                 String cliqueDown,
                 int webSite) {
        this.id = id;
        this.titulo = titulo;
        this.descricao = descricao;
        this.tag = tag;
        this.cliques = cliques;
        this.cat = cat;
        this.nomeCat = nomeCat;
        this.urlSite = urlSite;
        this.foto = foto;
        this.photo = photo;
        this.cliqueSite = cliqueSite;
        this.cliqueWhats = cliqueWhats;
        this.cliqueFacebook = cliqueFacebook;
        this.cliqueShare = cliqueShare;
        this.cliqueFavoritos = cliqueFavoritos;
        this.cliqueDown = cliqueDown;
        this.webSite = webSite;
    }

    /**
     * Copies every field, the only way to read the values that have no getter here.
     */
    public Favorite getFavorite() {
        Favorite favorite = new Favorite();
        favorite.setId(id);
        favorite.setTitulo(titulo);
        favorite.setDescricao(descricao);
        favorite.setTag(tag);
        favorite.setCliques(cliques);
        favorite.setCat(cat);
        favorite.setNomeCat(nomeCat);
        favorite.setUrlSite(urlSite);
        favorite.setFoto(foto);
        favorite.setPhoto(photo);
        favorite.setCliqueSite(cliqueSite);
        favorite.setCliqueWhats(cliqueWhats);
        favorite.setCliqueFacebook(cliqueFacebook);
        favorite.setCliqueShare(cliqueShare);
        favorite.setCliqueFavoritos(cliqueFavoritos);
        favorite.setCliqueDown(cliqueDown);
        favorite.setWebSite(webSite);
        return favorite;
    }

    public Integer getId() {
        return id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getFoto() {
        return foto;
    }

    public String getPhoto() {
        return photo;
    }
}
