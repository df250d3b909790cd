/*
 * A JAXB root-element subclass of ShopPublicInfo that adds no members.
 */
package com.epages.shop;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ShopPublicCompleteInfo extends ShopPublicInfo {
}
