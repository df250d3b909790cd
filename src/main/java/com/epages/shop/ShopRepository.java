/*
 * Spring Data CRUD repository of Shops keyed by GUID, with a derived lookup by publicId.
 */
package com.epages.shop;

import com.epages.commons.guid.GUID;

import org.springframework.data.repository.CrudRepository;

public interface ShopRepository extends CrudRepository<Shop,GUID> {
    Shop findByPublicId(String publicId);
}
