/*
 * A JAXB-annotated bean holding a shop's public details: its name, slogan and three URIs. It is
 * the entity the shop REST resource returns and the type the EP6 response is read into.
 */
package com.epages.shop;

import java.net.URI;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlType(propOrder = {"name", "slogan", "logoUrl", "sfUrl", "mboUrl"})
public class ShopPublicInfo {
    private String name;
    private String slogan;
    private URI logoUrl;
    private URI sfUrl;
    private URI mboUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public URI getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(URI logoUrl) {
        this.logoUrl = logoUrl;
    }

    public URI getSfUrl() {
        return sfUrl;
    }

    public void setSfUrl(URI sfUrl) {
        this.sfUrl = sfUrl;
    }

    public URI getMboUrl() {
        return mboUrl;
    }

    public void setMboUrl(URI mboUrl) {
        this.mboUrl = mboUrl;
    }
}
