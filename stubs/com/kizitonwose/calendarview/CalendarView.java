// Stand-in for com.github.kizitonwose:CalendarView 1.1.0 (not served): a RecyclerView of month pages, each a header
// and rows of seven day views, bound by the binders that sheets-calendar 2.3.1 sets. Reads the cv_* attributes of
// its layout (day and header layouts, orientation, in/out date styles, scroll mode). Java, so that kotlinc finds it
// when reading the sheets-calendar classes that name it.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.model.InDateStyle;
import com.kizitonwose.calendarview.model.OutDateStyle;
import com.kizitonwose.calendarview.model.ScrollMode;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CalendarView extends RecyclerView {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final int dayViewResource;
    private final int monthHeaderResource;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private List<CalendarMonth> months = Collections.emptyList();
    private YearMonth startMonth;
    private YearMonth endMonth;
    private DayOfWeek firstDayOfWeek;
    private CalendarMonth lastScrolled;
    private DayBinder<?> dayBinder;
    private MonthHeaderFooterBinder<?> monthHeaderBinder;
    private Function1<? super CalendarMonth, Unit> monthScrollListener;
    private ScrollMode scrollMode = ScrollMode.CONTINUOUS;
    private InDateStyle inDateStyle;
    private OutDateStyle outDateStyle;
    private int maxRowCount = 6;
    private boolean hasBoundaries = true;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dayViewResource = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "cv_dayViewResource", 0);
        monthHeaderResource = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "cv_monthHeaderResource", 0);
        inDateStyle = style(attrs, "cv_inDateStyle", InDateStyle.ALL_MONTHS);
        outDateStyle = style(attrs, "cv_outDateStyle", OutDateStyle.END_OF_ROW);
        boolean vertical = attrs != null && "vertical".equals(attrs.getAttributeValue(APP_NS, "cv_orientation"));
        // Without cv_orientation, the pages run horizontally here, unlike the library, whose
        // CalendarView defaults to vertical orientation.
        setLayoutManager(new LinearLayoutManager(context, vertical ? VERTICAL : HORIZONTAL, false));
        setAdapter(new PageAdapter());
        setScrollMode(style(attrs, "cv_scrollMode", ScrollMode.CONTINUOUS));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrolled();
            }
        });
    }

    /** The enum constant an attribute names in camel case ("endOfGrid" is END_OF_GRID), or the default. */
    private static <E extends Enum<E>> E style(AttributeSet attrs, String name, E fallback) {
        String value = attrs == null ? null : attrs.getAttributeValue(APP_NS, name);
        if (value == null) return fallback;
        String constant = value.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(Locale.ROOT);
        for (E e : fallback.getDeclaringClass().getEnumConstants()) {
            if (e.name().equals(constant)) return e;
        }
        return fallback;
    }

    public void setDayBinder(DayBinder<?> binder) {
        dayBinder = binder;
        notifyCalendarChanged();
    }

    public DayBinder<?> getDayBinder() {
        return dayBinder;
    }

    public MonthHeaderFooterBinder<?> getMonthHeaderBinder() {
        return monthHeaderBinder;
    }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> binder) {
        monthHeaderBinder = binder;
        notifyCalendarChanged();
    }

    /** Called with the page shown first whenever scrolling settles on another page. */
    public void setMonthScrollListener(Function1<? super CalendarMonth, Unit> listener) {
        monthScrollListener = listener;
    }

    public Function1<? super CalendarMonth, Unit> getMonthScrollListener() {
        return monthScrollListener;
    }

    public void setScrollMode(ScrollMode mode) {
        scrollMode = mode;
        snapHelper.attachToRecyclerView(mode == ScrollMode.PAGED ? this : null);
    }

    public ScrollMode getScrollMode() {
        return scrollMode;
    }

    /** Rows a page holds: 6 shows whole months; fewer (with no boundaries) pages through the weeks. */
    public int getMaxRowCount() {
        return maxRowCount;
    }

    public boolean getHasBoundaries() {
        return hasBoundaries;
    }

    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        buildPages();
        post(this::notifyMonthScrolled);
    }

    public void updateMonthConfiguration(InDateStyle inDateStyle, OutDateStyle outDateStyle, int maxRowCount,
                                         boolean hasBoundaries) {
        this.inDateStyle = inDateStyle;
        this.outDateStyle = outDateStyle;
        this.maxRowCount = maxRowCount;
        this.hasBoundaries = hasBoundaries;
        buildPages();
    }

    public void scrollToDate(LocalDate date, DayOwner owner) {
        CalendarDay day = new CalendarDay(date, owner);
        for (int page = 0; page < months.size(); page++) {
            for (List<CalendarDay> week : months.get(page).getWeekDays()) {
                if (week.contains(day)) {
                    scrollToPosition(page);
                    return;
                }
            }
        }
    }

    /** Kotlin's call with the owner left out. */
    public static void scrollToDate$default(CalendarView view, LocalDate date, DayOwner owner, int mask, Object unused) {
        view.scrollToDate(date, (mask & 2) != 0 ? DayOwner.THIS_MONTH : owner);
    }

    public void notifyCalendarChanged() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void notifyMonthScrolled() {
        int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (first < 0 || first >= months.size()) return;
        CalendarMonth month = months.get(first);
        if (!month.equals(lastScrolled)) {
            lastScrolled = month;
            if (monthScrollListener != null) monthScrollListener.invoke(month);
        }
    }

    private void buildPages() {
        if (startMonth == null) return;
        List<CalendarMonth> pages = new ArrayList<>();
        for (YearMonth month = startMonth; !month.isAfter(endMonth); month = month.plusMonths(1)) {
            List<List<CalendarDay>> weeks = weeksOf(month, month.equals(startMonth));
            if (hasBoundaries) {
                // With boundaries, each month becomes one page holding all of its weeks, whatever
                // maxRowCount is. The library instead splits a month into several pages of
                // maxRowCount weeks each.
                pages.add(new CalendarMonth(month, weeks));
            } else {
                // Without boundaries, the weeks are chunked month by month here, so a page never
                // mixes two months. The library instead chunks the weeks of the whole range as one
                // continuous run.
                for (int i = 0; i < weeks.size(); i += maxRowCount) {
                    pages.add(new CalendarMonth(month, weeks.subList(i, Math.min(weeks.size(), i + maxRowCount))));
                }
            }
        }
        months = pages;
        notifyCalendarChanged();
    }

    private List<List<CalendarDay>> weeksOf(YearMonth month, boolean isFirst) {
        int lead = (month.atDay(1).getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        boolean showIn = inDateStyle == InDateStyle.ALL_MONTHS || (inDateStyle == InDateStyle.FIRST_MONTH && isFirst);
        int rows = (lead + month.lengthOfMonth() + 6) / 7;
        if (outDateStyle == OutDateStyle.END_OF_GRID && hasBoundaries) rows = Math.max(rows, maxRowCount);
        LocalDate first = month.atDay(1).minusDays(lead);
        List<List<CalendarDay>> weeks = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            List<CalendarDay> week = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate date = first.plusDays(row * 7L + i);
                DayOwner owner = date.isBefore(month.atDay(1)) ? DayOwner.PREVIOUS_MONTH
                        : date.isAfter(month.atEndOfMonth()) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
                if (owner == DayOwner.THIS_MONTH || (owner == DayOwner.PREVIOUS_MONTH && showIn)
                        || (owner == DayOwner.NEXT_MONTH && outDateStyle != OutDateStyle.NONE)) {
                    week.add(new CalendarDay(date, owner));
                }
            }
            if (!week.isEmpty()) weeks.add(week);
        }
        return weeks;
    }

    private static final class Page extends ViewHolder {
        final View header;
        final List<LinearLayout> rows;

        Page(LinearLayout root, View header, List<LinearLayout> rows) {
            super(root);
            this.header = header;
            this.rows = rows;
        }
    }

    private final class PageAdapter extends Adapter<Page> {
        @Override
        public int getItemCount() {
            return months.size();
        }

        @NonNull
        @Override
        public Page onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            LinearLayout root = new LinearLayout(parent.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Only a header is made here, and pages have no footer, unlike the library, which also
            // inflates cv_monthFooterResource and binds it with a footer binder.
            View header = monthHeaderResource == 0 ? null : inflater.inflate(monthHeaderResource, root, false);
            if (header != null) root.addView(header);
            List<LinearLayout> rows = new ArrayList<>();
            for (int r = 0; r < 6; r++) {
                LinearLayout row = new LinearLayout(parent.getContext());
                for (int c = 0; c < 7; c++) {
                    View day = inflater.inflate(dayViewResource, row, false);
                    // Cells split the row width evenly and keep the height of the day layout,
                    // unlike the library, whose default day size is square, with width and height
                    // each a seventh of the calendar's width.
                    row.addView(day, new LinearLayout.LayoutParams(0, day.getLayoutParams().height, 1f));
                }
                root.addView(row);
                rows.add(row);
            }
            return new Page(root, header, rows);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(@NonNull Page holder, int position) {
            CalendarMonth month = months.get(position);
            if (holder.header != null && monthHeaderBinder != null) {
                MonthHeaderFooterBinder binder = monthHeaderBinder;
                binder.bind(container(holder.header, binder, binder::create), month);
            }
            for (int index = 0; index < holder.rows.size(); index++) {
                LinearLayout row = holder.rows.get(index);
                List<CalendarDay> week = index < month.getWeekDays().size() ? month.getWeekDays().get(index) : null;
                row.setVisibility(week == null ? GONE : VISIBLE);
                // A short first row is missing its leading days; any other short row its trailing ones.
                int offset = week != null && index == 0 ? 7 - week.size() : 0;
                for (int cell = 0; cell < 7; cell++) {
                    View view = row.getChildAt(cell);
                    int at = cell - offset;
                    CalendarDay day = week != null && at >= 0 && at < week.size() ? week.get(at) : null;
                    view.setVisibility(day == null ? INVISIBLE : VISIBLE);
                    if (day != null && dayBinder != null) {
                        DayBinder binder = dayBinder;
                        binder.bind(container(view, binder, binder::create), day);
                    }
                }
            }
        }

        /** The container the current binder made for the view, made on first use. */
        private ViewContainer container(View view, Object binder, Function1<View, ViewContainer> create) {
            Object tag = view.getTag();
            if (tag instanceof Pair && ((Pair<?, ?>) tag).first == binder) return (ViewContainer) ((Pair<?, ?>) tag).second;
            ViewContainer container = create.invoke(view);
            view.setTag(new Pair<>(binder, container));
            return container;
        }
    }
}
