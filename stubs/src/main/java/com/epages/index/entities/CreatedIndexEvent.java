// Stand-in for the host's event: the index of a resource was created.
package com.epages.index.entities;

public class CreatedIndexEvent extends IndexEvent {

    public CreatedIndexEvent(Index index) {
        super(index);
    }
}
