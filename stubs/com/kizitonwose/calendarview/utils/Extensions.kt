// Stand-in for com.github.kizitonwose:CalendarView 1.1.0 (not served).
package com.kizitonwose.calendarview.utils

import java.time.LocalDate
import java.time.YearMonth

val LocalDate.yearMonth: YearMonth get() = YearMonth.of(year, month)
