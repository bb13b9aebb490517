/*
 * Wraps one Paper book in deferred RxJava sources: no storage is touched until subscription, and
 * each subscription repeats its read, write, delete or key listing.
 */
package com.zalvania.winecomment.common;

import java.util.List;
import java.util.NoSuchElementException;

import io.paperdb.Book;
import io.paperdb.Paper;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * A Paper book as Singles and Completables; they run where they are subscribed.
 */
public final class RxPaperBook {
    private final Book book;

    private RxPaperBook(Book book) {
        this.book = book;
    }

    public static RxPaperBook with(String name) {
        return new RxPaperBook(Paper.book(name));
    }

    /**
     * Fails with NoSuchElementException when the key is missing.
     */
    public <T> Single<T> read(String key) {
        return Single.fromCallable(() -> {
            T value = book.read(key);
            // A Single cannot emit null, so a key Paper reads as null becomes an error the
            // subscriber can handle instead of a crash in RxJava.
            if (value == null) {
                throw new NoSuchElementException(key);
            }
            return value;
        });
    }

    public <T> Completable write(String key, T value) {
        return Completable.fromAction(() -> book.write(key, value));
    }

    public Completable delete(String key) {
        return Completable.fromAction(() -> book.delete(key));
    }

    public Single<List<String>> keys() {
        // The key list is taken at subscription, not when keys() is called.
        return Single.fromCallable(book::getAllKeys);
    }
}
