package com.zalvania.winecomment.common;

import com.zalvania.winecomment.entity.UserVo;

import io.paperdb.Paper;
import io.reactivex.Single;

/**
 * The signed-in user, kept in Paper across launches.
 */
public final class ReactiveUser {
    private static final String BOOK = "reactive_user";
    private static final String KEY_USER = "user";

    private ReactiveUser() {
    }

    public static boolean exists() {
        return Paper.book(BOOK).contains(KEY_USER);
    }

    public static UserVo read() {
        // Returns null when no user is stored, unlike single, which fails instead.
        return Paper.book(BOOK).read(KEY_USER);
    }

    public static void write(UserVo userVo) {
        Paper.book(BOOK).write(KEY_USER, userVo);
    }

    public static void delete() {
        // Afterwards exists returns false and read returns null.
        Paper.book(BOOK).delete(KEY_USER);
    }

    /**
     * The stored user, read and delivered on the subscribing thread.
     */
    public static Single<UserVo> single() {
        // Runs on the subscribing thread; callers pick a scheduler to keep the disk read off the
        // main thread.
        return RxPaperBook.with(BOOK).read(KEY_USER);
    }
}
