package com.valrilor.ss.adapter.base;

/**
 * Builds the ViewHolderBase used for a given list position.
 */
public interface ViewHolderCreator<ItemDataType> {

    /**
     * @param position the position of area {@link ViewHolderBase}.
     *
     * @return a instance of {@link ViewHolderBase}.
     */
    public ViewHolderBase<ItemDataType> createViewHolder(int position);

}
