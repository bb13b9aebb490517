/*
 * Drives SimpleListFragment under Robolectric with a subclass that pages over an in-memory list
 * and records each page number asked for. One test scrolls until a short page ends loading, checks
 * row spacing and the footer, then refreshes onto new data. The other checks that an empty source
 * shows the status view after a single request. Both wait with idleUntil because loading finishes
 * asynchronously.
 */
package com.zalvania.winecomment.common;

import static com.zalvania.winecomment.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class SimpleListFragmentTest {

    /** Pages of 3 rows, 200 px each, so a first page fills the 470 px window and hides the footer. */
    public static class Wines extends SimpleListFragment {
        /**
         * These are the rows the fragment pages over; the refresh test swaps this list to show new
         * data.
         */
        List<String> source;
        /**
         * Holds page numbers in call order, so assertions can compare it with the expected
         * sequence of requests.
         */
        final List<Integer> pages = new CopyOnWriteArrayList<>();

        @Override
        protected void init(MultiTypeAdapter adapter) {
            // Asks for three rows per page; the first test shows that a page shorter than this
            // stops further requests.
            mPageSize = 3;
            adapter.register(String.class, new ItemViewBinder<String, RecyclerView.ViewHolder>() {
                @Override
                protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
                    TextView row = new TextView(parent.getContext());
                    // Rows are a fixed 200 px, so three rows plus spacing overfill the 470 px
                    // window and the footer starts off screen.
                    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                protected void onBindViewHolder(RecyclerView.ViewHolder holder, String item) {
                    ((TextView) holder.itemView).setText(item);
                }
            });
        }

        @Override
        protected Observable<List<String>> onLoadData(int page, int pageSize) {
            pages.add(page);
            // Both ends are clamped to the source size, so a page past the end yields an empty
            // list instead of throwing. For example, page 3 of seven rows with size 3 gives from 6
            // and to 7, which is one row.
            int from = Math.min((page - 1) * pageSize, source.size());
            return Observable.just(source.subList(from, Math.min(from + pageSize, source.size())));
        }

        void scrollTo(int position) {
            // Idling the main looper lets layout and any scroll-triggered load run before the
            // caller checks.
            mRvFragmentList.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Wines show(List<String> source) {
        Wines list = new Wines();
        list.source = source;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return list;
    }

    @Test
    public void pagesLoadAsTheFooterShowsUntilAShortPageAndRefreshRestarts() throws Exception {
        Wines list = show(Arrays.asList("a1", "a2", "a3", "a4", "a5", "a6", "a7"));
        list.setItemSpacing(10);
        // Loading starts on attach, so the refresh spinner is already on before any idling.
        assertTrue(list.mSrlFragmentList.isRefreshing());
        idleUntil("first page", () -> list.mItems.size() == 3 && !list.mSrlFragmentList.isRefreshing());
        RecyclerView rv = list.mRvFragmentList;
        // setItemSpacing(10) shows as a 10 px gap between consecutive rows.
        assertEquals(10, rv.getChildAt(1).getTop() - rv.getChildAt(0).getBottom());
        assertEquals(Arrays.asList(1), list.pages);

        // Position 3 is the first row past page one, and reaching it triggers the second request.
        list.scrollTo(3);
        idleUntil("second page", () -> list.mItems.size() == 6);
        list.scrollTo(6);
        // Page three holds only a7, which is shorter than the page size.
        idleUntil("short last page", () -> list.mItems.size() == 7);
        list.scrollTo(7);
        // Position 7 follows the seven rows and is the footer, which shows the end-of-list text.
        assertEquals("没有更多了", ((TextView) rv.findViewHolderForAdapterPosition(7).itemView).getText().toString());
        assertEquals(Arrays.asList(1, 2, 3), list.pages);

        list.source = Arrays.asList("b1", "b2", "b3", "b4");
        list.scrollTo(0);
        list.onRefresh();
        idleUntil("refreshed", () -> list.mItems.equals(Arrays.asList("b1", "b2", "b3")));
        // Refresh restarts at page 1 and keeps only the first page of the new source.
        assertEquals(Arrays.asList(1, 2, 3, 1), list.pages);
    }

    @Test
    public void emptySourceShowsTheStatusAndAsksOnce() throws Exception {
        Wines list = show(Arrays.asList());
        View status = list.getView().findViewById(com.zalvania.winecomment.R.id.tv_fragment_list_status);
        idleUntil("status shown", () -> status.getVisibility() == View.VISIBLE);
        assertFalse(list.mSrlFragmentList.isRefreshing());
        // An empty first page brings no further request.
        assertEquals(Arrays.asList(1), list.pages);
    }
}
