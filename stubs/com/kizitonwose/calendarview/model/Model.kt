// Stand-in for com.github.kizitonwose:CalendarView 1.1.0 (not served): the model types sheets-calendar 2.3.1 uses.
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

/** Whether a month's first row shows the days of the month before it. */
enum class InDateStyle { ALL_MONTHS, FIRST_MONTH, NONE }

/** Whether a month's last row (END_OF_ROW) or its rows up to the row count (END_OF_GRID) show the next month's days. */
enum class OutDateStyle { END_OF_ROW, END_OF_GRID, NONE }

enum class ScrollMode { CONTINUOUS, PAGED }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}

/** One page of the calendar: [weekDays] are its rows of seven days. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)
