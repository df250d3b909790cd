/*
 * Logback access-log converter that prints the store name kept in the request's STORENAME
 * attribute, or "-" when the event, request or attribute is missing.
 */
package com.epages.shop;

import ch.qos.logback.access.pattern.AccessConverter;
import ch.qos.logback.access.spi.IAccessEvent;

import org.apache.commons.lang3.StringUtils;

public final class StorenameLogbackAccessConverter extends AccessConverter {
    
    @Override
    public String convert(IAccessEvent accessEvent) {
        if (accessEvent == null || accessEvent.getRequest() == null) {
            return "-";
        }
        
        // A null attribute becomes "-"; a non-String value would fail the cast.
        return StringUtils.defaultString((String)accessEvent.getRequest().getAttribute(ShopProvider.STORENAME), "-");
    }
}
