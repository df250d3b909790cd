// Stand-in for the host's event: the index of a resource was deleted.
package com.epages.index.entities;

public class DeleteIndexEvent extends IndexEvent {

    public DeleteIndexEvent(Index index) {
        super(index);
    }
}
