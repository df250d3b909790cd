/*
 * Binds paging query parameters whose page numbers start at one, defaulting to page 1 with 10
 * results.
 */
package com.epages.shop;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotNull;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class PagerStartsFromOneBeanParam {
    /**
     * Bean validation rejects values above 100.
     */
    @NotNull
    @Max(100)
    @QueryParam("resultsPerPage")
    @DefaultValue("10")
    private int resultsPerPage;

    @NotNull
    @QueryParam("page")
    @DefaultValue("1")
    private int pageIndex;

    public int getResultsPerPage() {
        return resultsPerPage;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
