package com.selrevik.video.ui.sheets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.motion.widget.DeferredAction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.maxkeppeler.sheets.core.Sheet
import com.selrevik.video.databinding.SheetsRegionBinding

/**
 * Picks a region: continents, then the regions of the chosen one. Once laid out, the region list scrolls to the
 * selected region (DeferredAction tag 24), as CalendarSheet does with its months.
 */
class RegionSheet : Sheet() {
    class Region(val code: String, val name: String)

    class Continent(val name: String, val regions: List<Region>?)

    override val dialogTag = "RegionSheet"

    val continentAdapter = ContinentAdapter()
    val countryAdapter = CountryAdapter()
    lateinit var countryLayoutManger: LinearLayoutManager
    private lateinit var binding: SheetsRegionBinding

    /** The continents to pick from, and the continent and region chosen when the sheet opens. */
    fun with(continents: List<Continent>, selectedContinent: Continent? = null, selectedRegion: Region? = null) {
        continentAdapter.continents = continents
        continentAdapter.selectedContinent = selectedContinent
        countryAdapter.regions = selectedContinent?.regions.orEmpty()
        countryAdapter.selectedRegion = selectedRegion
    }

    override fun onCreateLayoutView(): View {
        binding = SheetsRegionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        countryLayoutManger = LinearLayoutManager(requireContext())
        binding.countryList.layoutManager = countryLayoutManger
        binding.countryList.adapter = countryAdapter
        binding.countryList.post(DeferredAction(this, binding))
    }

    inner class ContinentAdapter : NameAdapter() {
        var continents: List<Continent> = emptyList()
        var selectedContinent: Continent? = null

        override fun getItemCount() = continents.size

        override fun bind(view: TextView, position: Int) {
            view.text = continents[position].name
            view.isSelected = continents[position] == selectedContinent
            view.setOnClickListener {
                selectedContinent = continents[position]
                countryAdapter.regions = selectedContinent?.regions.orEmpty()
                countryAdapter.notifyDataSetChanged()
                notifyDataSetChanged()
            }
        }
    }

    inner class CountryAdapter : NameAdapter() {
        var regions: List<Region> = emptyList()
        var selectedRegion: Region? = null

        override fun getItemCount() = regions.size

        override fun bind(view: TextView, position: Int) {
            view.text = regions[position].name
            view.isSelected = regions[position] == selectedRegion
            view.setOnClickListener {
                selectedRegion = regions[position]
                notifyDataSetChanged()
            }
        }
    }

    /** A list of names, one TextView a row. */
    abstract class NameAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        abstract fun bind(view: TextView, position: Int)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bind(holder.itemView as TextView, position)
        }
    }
}
