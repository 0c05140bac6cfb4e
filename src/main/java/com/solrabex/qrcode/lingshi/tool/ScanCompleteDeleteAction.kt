/*
 * Edits the owner activity's in-memory scan data for the chosen photos, writes each changed nested
 * list back into its parent's JSON string with Gson, then asks ScanViewModel to delete or update
 * currentNode. The owner supplies all shared state: mode, the albums selection, scanPhoto.paths,
 * firstLevelNodes, secondLevelNodes and the parent and child indices. After each request it
 * observes keyEvent and acts only when the emitted key matches the one it passed. A full deletion
 * closes the screen, while a partial one resets the top bar and rebinds the photo list.
 */
package com.solrabex.qrcode.lingshi.tool

import app.main.lib.common.helper.PrefsUtil
import com.solrabex.qrcode.lingshi.tool.vm.ScanViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Deletes the chosen photos of the current scan record. When every photo is chosen the
 * whole record (or the selected child node) is removed and the screen closes; otherwise
 * only the chosen image paths are dropped from the stored node and the list is refreshed.
 */
class ScanCompleteDeleteAction(private val owner: ScanCompleteActivity) : () -> Unit {

    /**
     * Lets the action be passed wherever a () -> Unit callback is expected; it only delegates.
     */
    override fun invoke() {
        handleDelete()
    }

    private fun handleDelete() {
        // Leaves without changes when there is no scan record; the later scanPhoto!! uses depend
        // on this check.
        owner.scanPhoto ?: return
        val total = owner.albums.size
        // Picks the full-deletion branch by count alone: 3 chosen out of 3 albums takes it, 2 out
        // of 3 takes the else branch.
        if (owner.selectedCount == total) {
            if (owner.mode == 0) {
                val node = owner.currentNode.creatTime
                val bean = owner.scanPhoto!!.creatTime
                // The whole record is deleted only when the node's creatTime equals the record's
                // creatTime. Otherwise mode 0 falls into the when below, which has no 0 branch, so
                // nothing is deleted.
                if (node != null && node == bean) {
                    owner.scanViewModel<ScanViewModel>()
                        .deleteFile(owner.currentNode, "delete_all")
                    // Only the "delete_all" key sets the "isrefresh" preference and closes the
                    // screen.
                    owner.scanViewModel<ScanViewModel>().keyEvent.observe(owner) { s ->
                        if (s == "delete_all") {
                            PrefsUtil.prefs().putBoolean("isrefresh", true)
                            owner.finish()
                        }
                    }
                    return
                }
            }

            // Here modes 1 and 2 remove the whole entry at the parent or child index instead of
            // filtering its images.
            when (owner.mode) {
                1 -> {
                    // If the parent index is past the end, nothing is removed, saved or observed.
                    if (owner.firstLevelNodes.size > owner.getParentIndex()) {
                        owner.firstLevelNodes
                            .removeAt(owner.getParentIndex())
                        // The stored node keeps its children as a JSON string, so the shortened
                        // in-memory list has to be serialized back before the update.
                        owner.currentNode.fileDaoBeans = Gson()
                            .toJson(owner.firstLevelNodes)
                        owner.scanViewModel<ScanViewModel>()
                            .updateFile(owner.currentNode, "delete_iamge")
                        owner.scanViewModel<ScanViewModel>().keyEvent.observe(owner) { s ->
                            if (s == "delete_iamge") {
                                PrefsUtil.prefs().putBoolean("isrefresh", true)
                                owner.finish()
                            }
                        }
                    }
                }

                2 -> {
                    if (owner.secondLevelNodes.size > owner.getChildIndex()) {
                        val gson = Gson()
                        owner.secondLevelNodes
                            .removeAt(owner.getChildIndex())
                        // Writes back from the inside out: the child list goes into the parent's
                        // fileDaoBeans first, then the parent list into currentNode, so the update
                        // carries the removal.
                        owner.firstLevelNodes[owner.getParentIndex()].fileDaoBeans =
                            gson.toJson(owner.secondLevelNodes)
                        owner.currentNode.fileDaoBeans = gson.toJson(owner.firstLevelNodes)
                        owner.scanViewModel<ScanViewModel>()
                            .updateFile(owner.currentNode, "delete_iamge")
                        owner.scanViewModel<ScanViewModel>().keyEvent.observe(owner) { s ->
                            if (s == "delete_iamge") {
                                PrefsUtil.prefs().putBoolean("isrefresh", true)
                                owner.finish()
                            }
                        }
                    }
                }
            }
        } else {
            when (owner.mode) {
                0 -> {
                    if (!owner.currentNode.images.isNullOrEmpty()) {
                        // The anonymous TypeToken keeps the generic element type, so Gson builds a
                        // MutableList<String>.
                        val t = object : TypeToken<MutableList<String>>() {}.type
                        val gson = Gson()
                        val img = gson.fromJson<MutableList<String>>(
                            owner.currentNode.images,
                            t
                        )
                        // Walks paths from the end and reads albums at the same index, so the two
                        // lists must line up by position; going downward keeps lower indices valid
                        // after removeAt. With paths [a, b, c] and only b chosen, i=2 skips c, i=1
                        // removes b to leave [a, c], and i=0 checks a.
                        var i = owner.scanPhoto!!.paths!!.size - 1
                        while (i >= 0) {
                            if (owner.albums[i].isChoose) {
                                // Removes every stored entry equal to the chosen path, also
                                // walking backward so removals do not shift entries still to be
                                // checked.
                                var j = img.size - 1
                                while (j >= 0) {
                                    if (owner.albums[i].path!! == img[j]) {
                                        img.removeAt(j)
                                    }
                                    j--
                                }
                                // The page leaves the shown list once, however many stored copies
                                // it had.
                                owner.scanPhoto!!.paths!!.removeAt(i)
                            }
                            i--
                        }
                        // The filtered list replaces the node's images JSON; when the images
                        // string was null or empty, it stays as it was.
                        owner.currentNode.images = gson.toJson(img)
                    }
                }

                1 -> {
                    // Same filtering as mode 0, but on the images of the parent entry, and only
                    // when the parent index is in range.
                    if (owner.firstLevelNodes.size > owner.getParentIndex()
                        && !owner.firstLevelNodes[owner.getParentIndex()].images.isNullOrEmpty()
                    ) {
                        val t = object : TypeToken<MutableList<String>>() {}.type
                        val gson = Gson()
                        val img: MutableList<String> =
                            gson.fromJson(owner.firstLevelNodes[owner.getParentIndex()].images, t)
                        var i = owner.scanPhoto!!.paths!!.size - 1
                        while (i >= 0) {
                            if (owner.albums[i].isChoose) {
                                var j = img.size - 1
                                while (j >= 0) {
                                    if (owner.albums[i].path!! == img[j]) {
                                        img.removeAt(j)
                                    }
                                    j--
                                }
                                owner.scanPhoto!!.paths!!.removeAt(i)
                            }
                            i--
                        }
                        owner.firstLevelNodes[owner.getParentIndex()].images = gson.toJson(img)
                        // The parent list is re-serialized so the edited images reach currentNode.
                        owner.currentNode.fileDaoBeans = gson.toJson(owner.firstLevelNodes)
                    }
                }

                2 -> {
                    // Same filtering on the child entry, guarded by the child index and a
                    // non-empty images string.
                    if (owner.secondLevelNodes.size > owner.getChildIndex()
                        && !owner.secondLevelNodes[owner.getChildIndex()].images.isNullOrEmpty()
                    ) {
                        val t = object : TypeToken<MutableList<String>>() {}.type
                        val gson = Gson()
                        val img: MutableList<String> =
                            gson.fromJson(owner.secondLevelNodes[owner.getChildIndex()].images, t)
                        var i = owner.scanPhoto!!.paths!!.size - 1
                        while (i >= 0) {
                            if (owner.albums[i].isChoose) {
                                var j = img.size - 1
                                while (j >= 0) {
                                    if (owner.albums[i].path!! == img[j]) {
                                        img.removeAt(j)
                                    }
                                    j--
                                }
                                owner.scanPhoto!!.paths!!.removeAt(i)
                            }
                            i--
                        }
                        owner.secondLevelNodes[owner.getChildIndex()].images = gson.toJson(img)
                        // Propagates the change up two levels, first child list into parent, then
                        // parent list into currentNode, matching the order used for the
                        // full-deletion case.
                        owner.firstLevelNodes[owner.getParentIndex()].fileDaoBeans =
                            gson.toJson(owner.secondLevelNodes)
                        owner.currentNode.fileDaoBeans = gson.toJson(owner.firstLevelNodes)
                    }
                }
            }
            // Runs after whichever branch was taken, including when a guard skipped the edit, so
            // currentNode is saved with whatever it holds at this point.
            owner.scanViewModel<ScanViewModel>().updateFile(owner.currentNode, "delete_iamge")
            // On the matching key the screen stays open: the top bar is reset and the adapter is
            // rebound to the remaining paths of the scan record.
            owner.scanViewModel<ScanViewModel>().keyEvent.observe(owner) { s ->
                if (s == "delete_iamge") {
                    PrefsUtil.prefs().putBoolean("isrefresh", true)
                    owner.resetTopBar()
                    owner.photoAdapterOf.setList(owner.scanPhoto!!.paths)
                }
            }
        }
    }
}
