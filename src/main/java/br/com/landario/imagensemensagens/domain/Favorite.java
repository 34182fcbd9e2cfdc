/*
 * A mutable bean holding the same seventeen values as Image, filled by Image.getFavorite through
 * its setters and turned back into an Image by getImage, so the two convert both ways. Image
 * exposes only four getters, so the other values are readable only from a Favorite. Fields that
 * are never set stay null or 0.
 */
package br.com.landario.imagensemensagens.domain;

/**
 * One row of the favorite table; getImage gives the Image of the same values.
 */
public class Favorite {

    /**
     * An int where Image has an Integer: getImage boxes it back, and getFavorite's setId unboxes
     * Image's id, which throws if that id is null.
     */
    private int id;
    private String titulo;
    private String descricao;
    private String tag;
    private String cliques;
    private int cat;
    private String nomeCat;
    private String urlSite;
    private String foto;
    private String photo;
    private String cliqueSite;
    private String cliqueWhats;
    private String cliqueFacebook;
    private String cliqueShare;
    private String cliqueFavoritos;
    private String cliqueDown;
    /**
     * Like cat, an int; doAfter fills both with optInt, so a missing key gives 0.
     */
    private int webSite;

    /**
     * The arguments must stay in the constructor's order; most are Strings, so swapping two of
     * them still compiles and silently mixes the values, for example foto and photo trading
     * places.
     */
    public Image getImage() {
        return new Image(id, titulo, descricao, tag, cliques, cat, nomeCat, urlSite, foto, photo, cliqueSite, cliqueWhats, cliqueFacebook, cliqueShare, cliqueFavoritos, cliqueDown, webSite);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCliques() {
        return cliques;
    }

    public void setCliques(String cliques) {
        this.cliques = cliques;
    }

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public String getNomeCat() {
        return nomeCat;
    }

    public void setNomeCat(String nomeCat) {
        this.nomeCat = nomeCat;
    }

    public String getUrlSite() {
        return urlSite;
    }

    public void setUrlSite(String urlSite) {
        this.urlSite = urlSite;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCliqueSite() {
        return cliqueSite;
    }

    public void setCliqueSite(String cliqueSite) {
        this.cliqueSite = cliqueSite;
    }

    public String getCliqueWhats() {
        return cliqueWhats;
    }

    public void setCliqueWhats(String cliqueWhats) {
        this.cliqueWhats = cliqueWhats;
    }

    public String getCliqueFacebook() {
        return cliqueFacebook;
    }

    public void setCliqueFacebook(String cliqueFacebook) {
        this.cliqueFacebook = cliqueFacebook;
    }

    public String getCliqueShare() {
        return cliqueShare;
    }

    public void setCliqueShare(String cliqueShare) {
        this.cliqueShare = cliqueShare;
    }

    public String getCliqueFavoritos() {
        return cliqueFavoritos;
    }

    public void setCliqueFavoritos(String cliqueFavoritos) {
        this.cliqueFavoritos = cliqueFavoritos;
    }

    public String getCliqueDown() {
        return cliqueDown;
    }

    public void setCliqueDown(String cliqueDown) {
        this.cliqueDown = cliqueDown;
    }

    public int getWebSite() {
        return webSite;
    }

    public void setWebSite(int webSite) {
        this.webSite = webSite;
    }
}
