/*
 * JAX-RS name binding, kept at runtime, that pairs annotated filters with annotated resources.
 */
package com.epages.shop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.ws.rs.NameBinding;

@NameBinding
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ShopIdAuthorization {

}
