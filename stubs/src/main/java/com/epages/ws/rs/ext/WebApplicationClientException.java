// Stand-in for the host's exception that passes on the status of a failed call to another service.
package com.epages.ws.rs.ext;

import javax.ws.rs.WebApplicationException;

public class WebApplicationClientException extends WebApplicationException {

    private static final long serialVersionUID = 1L;

    public WebApplicationClientException(WebApplicationException cause) {
        super(cause, cause.getResponse().getStatus());
    }
}
