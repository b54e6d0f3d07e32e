package d.t;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/** Room's CoroutinesRoom as the callers name it. */
public final class a_2 {
    public static <R> Object a(RoomDatabase db, boolean inTransaction, Callable<R> callable, Continuation<? super R> continuation) { return CoroutinesRoom.execute(db, inTransaction, callable, continuation); }
}
