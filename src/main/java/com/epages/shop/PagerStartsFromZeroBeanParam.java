/*
 * Binds paging query parameters whose page numbers start at zero, defaulting to page 0 with 9
 * results.
 */
package com.epages.shop;

import javax.validation.constraints.NotNull;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class PagerStartsFromZeroBeanParam {
    @NotNull
    @QueryParam("resultsPerPage")
    @DefaultValue("9")
    private int resultsPerPage;

    @NotNull
    @QueryParam("page")
    @DefaultValue("0")
    private int pageIndex;

    public int getResultsPerPage() {
        return resultsPerPage;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
